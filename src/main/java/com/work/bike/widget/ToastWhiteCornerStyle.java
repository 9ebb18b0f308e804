/*
 * Supplies the look of toasts for the toast library's IToastStyle (position, elevation, corners,
 * colours, text and padding), with sizes turned from dp or sp into pixels through the held
 * context's display metrics.
 */
package com.work.bike.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

/**
 * Toasts on a white rounded card with dark text, near the bottom of the screen.
 */
public class ToastWhiteCornerStyle implements IToastStyle {
    /**
     * Read on every getter call, so each size follows the current display metrics.
     */
    private final Context context;

    public ToastWhiteCornerStyle(Context context) {
        this.context = context;
    }

    private int dp(float value) {
        // The cast truncates instead of rounding: at density 2.625, dp(4) is 10.5 and becomes 10
        // px, while dp(80) is exactly 210 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // With BOTTOM gravity this lifts the toast 80 dp above the bottom edge.
        return dp(80);
    }

    @Override
    public int getZ() {
        return dp(4);
    }

    @Override
    public int getCornerRadius() {
        return dp(8);
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public int getTextColor() {
        return Color.parseColor("#333333");
    }

    @Override
    public float getTextSize() {
        // Sp scales with the user's font size setting as well as density, so the same 14 can give
        // different pixel sizes on one screen.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getMaxLines() {
        return 3;
    }

    @Override
    public int getPaddingStart() {
        return dp(16);
    }

    @Override
    public int getPaddingTop() {
        return dp(10);
    }

    @Override
    public int getPaddingEnd() {
        return dp(16);
    }

    @Override
    public int getPaddingBottom() {
        return dp(10);
    }
}
