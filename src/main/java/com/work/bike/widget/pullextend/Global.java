package com.work.bike.widget.pullextend;

import android.content.res.Resources;

/**
 * Screen measures for the pull-down layouts.
 */
public class Global {

    /** dp to pixels at the screen's density, rounded. */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
