// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.buildins.UIUtil.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /** Converts {@code dpValue} dp to whole pixels for the context's screen density. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
