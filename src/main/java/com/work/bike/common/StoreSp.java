/*
 * Persists app state in the "ride_sp" preferences file, storing the speed and user beans as Gson
 * JSON strings and the first-agreement flag as a boolean.
 */
package com.work.bike.common;

import com.base.core.config.SPUtils;
import com.google.gson.Gson;
import com.work.bike.data.RideSpeedBean;
import com.work.bike.data.UserBean;

public class StoreSp {
    public static final String store_sp = "ride_sp";
    private static SPUtils spUtils;

    public static SPUtils getSpUtils() {
        // Created on first use and reused by every later call, so all keys share one SPUtils
        // instance.
        if (spUtils == null) {
            spUtils = new SPUtils(store_sp);
        }
        return spUtils;
    }

    // 保存速度信息
    public static void saveSpeedBean(RideSpeedBean speedBean) {
        String value = new Gson().toJson(speedBean);
        getSpUtils().put("speedBean", value);
    }

    public static RideSpeedBean getSpeedBean() {
        String value = getSpUtils().getString("speedBean");
        // Gson returns null for a null or empty string, so callers must expect null before any
        // speed bean is saved.
        return new Gson().fromJson(value, RideSpeedBean.class);
    }

    // 是否已首次同意
    public static boolean getFirstAgree() {
        // Reads false until saveFirstAgree has stored a value.
        return getSpUtils().getBoolean("isFirstAgree", false);
    }

    // 保存首次同意状态
    public static void saveFirstAgree(boolean agreed) {
        getSpUtils().put("isFirstAgree", agreed);
    }

    public static void saveUserBean(UserBean userBean) {
        String value = new Gson().toJson(userBean);
        getSpUtils().put("userInfoBean", value);
    }

    public static UserBean getUserBean() {
        String value = getSpUtils().getString("userInfoBean");
        // Gives null, as in getSpeedBean, when no user JSON is stored.
        return new Gson().fromJson(value, UserBean.class);
    }

}
