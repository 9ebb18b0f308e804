package com.example.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class BitmapUtils {

    /**
     * Draws the whole content of scrollView (also the part scrolled out of sight) into a new
     * bitmap on a white background.
     */
    public static Bitmap shotScrollView(NestedScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Each child is drawn at its own origin, stacked, so the scroll position does not matter.
        int top = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View child = scrollView.getChildAt(i);
            canvas.save();
            canvas.translate(child.getLeft(), top);
            child.draw(canvas);
            canvas.restore();
            top += child.getHeight();
        }
        return bitmap;
    }
}
