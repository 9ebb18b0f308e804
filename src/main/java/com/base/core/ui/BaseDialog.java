/*
 * Provides the base for dialogs. The constructor stores a gravity, and onCreate styles the window,
 * sets the subclass layout, binds views, calls initView, and then sizes the window from maxHeight,
 * isMach and isHeightMach.
 */
package com.base.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.kotlin.core.fastbase.R;

public abstract class BaseDialog extends Dialog {
    protected Context context;
    /**
     * -1 means no height cap. A subclass sets a pixel height here before onCreate runs.
     */
    protected int maxHeight = -1;

    public BaseDialog(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        this.context = context;
    }

    /**
     * Read in onCreate for window placement and for choosing the bottom animation.
     */
    int gravity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(gravity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only Gravity.BOTTOM gets the slide animation; Gravity.CENTER, for example, keeps the
        // default.
        if (Gravity.BOTTOM == gravity) {
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        // Android rejects feature requests made after content is set, so this must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getContentView());
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(canCancelTouchOutside());
        // initView runs before the size is applied, so it sees views that are bound but not yet at
        // their final size.
        initView();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Order of precedence: WRAP_CONTENT first, then maxHeight when above -1, then the
        // MATCH_PARENT flags over both. For example, maxHeight 600 with isHeightMach true ends as
        // MATCH_PARENT.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (maxHeight > -1) {
            params.height = maxHeight;
        }
        if (isMach()) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (isHeightMach()) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        getWindow().setAttributes(params);
    }

    protected abstract void initView();

    protected abstract int getContentView();

    protected boolean isMach() {
        return false;
    }

    protected boolean isHeightMach() {
        return false;
    }

    protected boolean canCancelTouchOutside() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        if (hasFocus && window != null) {
            View decorView = window.getDecorView();
            // If the window gains focus while the decor view still has zero width or height, a new
            // layout pass is requested.
            if (decorView.getHeight() == 0 || decorView.getWidth() == 0) {
                decorView.requestLayout();
            }
        }
    }
}
