package com.example.common.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Logging through com.orhanobut.logger; init() once before use (ComCore.init does).
 */
public class LogUtils {

    public static void init() {
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static void e(String msg) {
        Logger.e("%s", msg);
    }
}
