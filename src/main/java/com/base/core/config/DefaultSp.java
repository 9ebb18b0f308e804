package com.base.core.config;

import android.content.Context;

/**
 * Login state, token and app-wide settings, kept in the "default_sp" preferences file.
 */
public class DefaultSp {
    /**
     * Set by the application in attachBaseContext, before anything reads or writes.
     */
    public static Context mContext;
    private static final SPUtils sp = new SPUtils("default_sp");

    /**
     * Returns "" when logged out.
     */
    public static String getToken() {
        return sp.getString("token");
    }

    public static void putToken(String token) {
        sp.put("token", token);
    }

    public static void putRefreshToken(String refreshToken) {
        sp.put("refresh_token", refreshToken);
    }

    public static void putIsLogin(boolean isLogin) {
        sp.put("is_login", isLogin);
    }

    public static void putVersionCode(int versionCode) {
        sp.put("version_code", versionCode);
    }

    /**
     * Host of uploaded images.
     */
    public static void putQnUrl(String url) {
        sp.put("qn_url", url);
    }

    public static String QnUrl() {
        return sp.getString("qn_url");
    }
}
