package com.base.core.ui;

import android.app.Application;

/**
 * App-wide settings of the base layer: the application, the API base URL and the title bar
 * look (resource ids and colour strings) that the app sets at start-up.
 */
public class BaseCore {
    /**
     * A non-empty value of this Java system property replaces the base URL given to init.
     */
    public static final String API_URL_PROPERTY = "bike.api.url";

    public static Application app;
    private static String baseUrl;

    public static int barColor;
    public static String titleColor;
    public static int backImg;
    public static int emptyImg;

    public static int barColorBlack;
    public static String titleColorBlack;
    public static int backImgBlack;
    public static int emptyImgBlack;

    public static int barColorGrey;
    public static String titleColorGrey;

    /**
     * @param debug kept for the callers; nothing in the base layer depends on it
     */
    public static void init(Application application, String url, boolean debug) {
        app = application;
        baseUrl = url;
    }

    /**
     * The base URL given to init, unless the system property {@value #API_URL_PROPERTY} is set.
     * The property is read on every call so it may be set after the app has started.
     */
    public static String getBaseUrl() {
        String override = System.getProperty(API_URL_PROPERTY);
        return override != null && !override.isEmpty() ? override : baseUrl;
    }
}
