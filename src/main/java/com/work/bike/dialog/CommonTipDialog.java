/*
 * Centered tip dialog with title, message, cancel and confirm views. Callers set texts through the
 * setters and optional callbacks through setOnClick and setOnCancelClick; each button runs its
 * callback, if one is set, and then dismisses. setOneBtn hides the cancel button so only confirm
 * is left.
 */
package com.work.bike.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.work.bike.R;

public class CommonTipDialog extends BaseDialog {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private OnClick onClick;
    private OnClick onCancelClick;

    /**
     * Callbacks are read when a button is tapped, so they may be set before or after initView.
     */
    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public void setOnCancelClick(OnClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    public CommonTipDialog(Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_common_tip;
    }


    @Override
    protected void initView() {
        // The callback runs before dismiss, so it runs while the dialog is still showing; a null
        // callback just dismisses.
        tvCancel.setOnClickListener(v -> {
            if (onCancelClick != null) {
                onCancelClick.onClick();
            }
            dismiss();
        });

        tvConfirm.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onClick();
            }
            dismiss();
        });
    }


    /**
     * Writes straight to tvContent, so it must be called after the views are bound.
     */
    public void setInfoTxt(String txt) {
        tvContent.setText(txt);
    }


    public void setCancelTxt(String txt){
        tvCancel.setText(txt);
    }


    public void setConfirmTxt(String txt){
        tvConfirm.setText(txt);
    }


    /**
     * Hides the cancel view with GONE, so it takes no space in the layout.
     */
    public void setOneBtn() {
        tvCancel.setVisibility(View.GONE);
    }




    @Override
    protected boolean isMach() {
        return true;
    }


    /**
     * Callback with no arguments, used for both the confirm and the cancel button.
     */
    public interface OnClick {
        void onClick();
    }


}
