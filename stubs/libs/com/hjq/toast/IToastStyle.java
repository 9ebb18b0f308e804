// Stand-in for hjq Toast's com.hjq.toast.IToastStyle (the look of the toasts ToastUtils shows).
package com.hjq.toast;

/** The look of a toast. Sizes and offsets are in pixels; colours are ARGB values. */
public interface IToastStyle {

    /** Gravity on screen, e.g. Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL. */
    int getGravity();

    int getXOffset();

    int getYOffset();

    /** Elevation of the toast view. */
    int getZ();

    int getCornerRadius();

    int getBackgroundColor();

    int getTextColor();

    float getTextSize();

    int getMaxLines();

    int getPaddingStart();

    int getPaddingTop();

    int getPaddingEnd();

    int getPaddingBottom();
}
