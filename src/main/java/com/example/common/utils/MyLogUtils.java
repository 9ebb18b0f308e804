/*
 * Sends debug, info and error messages straight to android.util.Log, all under one fixed tag, so
 * one Logcat filter catches them.
 */
package com.example.common.utils;

import android.util.Log;

/**
 * Plain android.util.Log logging under one tag.
 */
public class MyLogUtils {

    private static final String TAG = "MyLogUtils";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
