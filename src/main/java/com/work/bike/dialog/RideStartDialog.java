/*
 * Centered confirm-or-cancel dialog whose title, tip and button texts the caller sets through the
 * four setters. Each button tap runs the matching Onclick callback and then closes the dialog.
 */
package com.work.bike.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.R;

public class RideStartDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Called on confirm without a null check, so it must be set before the user can tap confirm.
     */
    private Onclick onclick;
    /**
     * Optional: when it is null, cancel just closes the dialog.
     */
    private Onclick onCancelClick;

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }

    public void setOnCancelClick(Onclick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    public RideStartDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected void initView() {
        // The callback runs before dismiss, so it executes while the dialog is still showing.
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onCancelClick != null) onCancelClick.onConfirm();
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onclick.onConfirm();
                dismiss();
            }
        });
    }

    /**
     * These setters write straight to bound views, which stay null until the binding fills them,
     * so call them only after the views are bound.
     */
    public void setTipStr(String str) {
        tvTip.setText(str);
    }

    public void setTitleStr(String str) {
        tvTitle.setText(str);
    }
    public void setCancelStr(String str) {
        tvCancel.setText(str);
    }
    public void setConfirmStr(String str) {
        tvConfirm.setText(str);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_ride_start;
    }

    @Override
    protected boolean isMach() {
        return true;
    }


    public interface Onclick {
        void onConfirm();
    }

}
