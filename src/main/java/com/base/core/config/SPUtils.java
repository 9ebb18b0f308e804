package com.base.core.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. The file is looked up on every call through
 * {@link DefaultSp#mContext}, so an instance kept in a static field follows the current app.
 */
public class SPUtils {
    private final String name;

    public SPUtils(String name) {
        this.name = name;
    }

    private SharedPreferences sp() {
        return DefaultSp.mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * Returns "" when nothing is stored.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
