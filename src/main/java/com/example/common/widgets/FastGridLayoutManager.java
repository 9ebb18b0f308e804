package com.example.common.widgets;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager without predictive item animations, so each data change is laid out in one
 * pass.
 */
public class FastGridLayoutManager extends GridLayoutManager {

    public FastGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
