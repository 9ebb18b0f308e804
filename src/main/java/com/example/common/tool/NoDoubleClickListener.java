package com.example.common.tool;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops clicks arriving within {@link #MIN_CLICK_DELAY_TIME} ms of the last
 * accepted one, so a fast double tap runs the action once.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
