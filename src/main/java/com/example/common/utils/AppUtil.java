package com.example.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * @return the app's versionName from the package manager, or null when the lookup fails
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
