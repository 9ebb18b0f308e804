// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions). The app only creates
// it for each screen and turns its logging on; those are the members kept here.
package com.tbruyelle.rxpermissions2;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        if (logging) Log.d(TAG, "permissions of " + activity.getClass().getSimpleName() + " are logged");
    }
}
