// Stand-in for update-app's com.vector.update_app.utils.AppUpdateUtils (apk install).
package com.vector.update_app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public final class AppUpdateUtils {

    private AppUpdateUtils() {
    }

    /**
     * Opens the system installer on {@code apk}. The app declares no FileProvider, so the apk goes as
     * a file Uri, which Android 7+ refuses; that refusal is logged.
     */
    public static void installApp(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e("AppUpdateUtils", "install failed: " + e);
        }
    }
}
