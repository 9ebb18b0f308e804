package com.example.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ViewUtils {

    /**
     * Puts the drawable resId at its own size on the left of textView, clearing the other sides.
     */
    public static void setDrawableLeft(TextView textView, int resId, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
