/*
 * AppCompatTextView subclass that adds no behaviour. Its three constructors only forward to the
 * superclass, so it can be created in code or inflated from XML, with or without a style
 * attribute.
 */
package com.example.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The library's TextView, used in its layouts (e.g. view_update_app).
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
