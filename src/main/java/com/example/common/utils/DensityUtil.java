package com.example.common.utils;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the screen's density.
 */
public class DensityUtil {

    /**
     * @return dpValue dp in whole pixels, rounded to nearest
     */
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
