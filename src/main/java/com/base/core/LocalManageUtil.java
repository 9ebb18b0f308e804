package com.base.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the app language. The app offers no language choice, so the chosen language is the
 * system language saved at start-up and after each configuration change.
 */
public class LocalManageUtil {
    private static Locale systemLocale;

    /**
     * Saves the current system language.
     */
    public static void saveSystemCurrentLanguage(Context context) {
        systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static Locale getSetLanguageLocale(Context context) {
        return systemLocale != null ? systemLocale : Locale.getDefault();
    }

    /**
     * Returns a context whose resources use the app language; the given one when it already does.
     */
    public static Context setLocal(Context context) {
        Locale locale = getSetLanguageLocale(context);
        Configuration config = context.getResources().getConfiguration();
        if (locale.equals(config.getLocales().get(0)))
            return context;
        Configuration newConfig = new Configuration(config);
        newConfig.setLocale(locale);
        return context.createConfigurationContext(newConfig);
    }

    /**
     * Applies the app language to the application's own resources.
     */
    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(getSetLanguageLocale(context));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void onConfigurationChanged(Context context) {
        saveSystemCurrentLanguage(context);
        setApplicationLanguage(context);
    }
}
