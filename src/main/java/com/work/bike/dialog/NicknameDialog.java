/*
 * Shows a centered dialog that collects a nickname and passes it to an Onclick callback. initView
 * wires both buttons. Confirm refuses empty input with a toast; otherwise it calls onConfirm and
 * then dismisses. Cancel only dismisses. setOnclick must be called before confirm is tapped with
 * text.
 */
package com.work.bike.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.utils.StringUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.work.bike.R;

public class NicknameDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private Onclick onclick;

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }

    public NicknameDialog(Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected void initView() {
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The text is passed on as typed; nothing here trims it.
                String nickname = etNickname.getText().toString();
                if (StringUtils.isEmpty(nickname)) {
                    ToastUtils.show("\u8bf7\u8f93\u5165\u6635\u79f0");
                    return;
                }
                // onclick has no null check, so the callback must be set beforehand.
                onclick.onConfirm(nickname);
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Closing this way never calls the callback.
                dismiss();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_nickname;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    /**
     * Receives the entered nickname.
     */
    public interface Onclick {
        void onConfirm(String nickname);
    }
}
