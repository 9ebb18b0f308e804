/*
 * Sets up app-wide services from an Application and a ComInitBean, keeping the Application in a
 * static field for later use.
 */
package com.example.common.bean;

import android.app.Application;

import com.base.core.ui.BaseCore;
import com.example.common.Preview.PreImageLoader;
import com.example.common.utils.LogUtils;
import com.previewlibrary.ZoomMediaLoader;

public class ComCore {
    public static Application app;

    public static void init(Application context, ComInitBean data) {
        app = context;
        // The base URL is read from the bean, so a null bean throws here.
        BaseCore.init(context, data.baseUrl, true);
        LogUtils.init();
        ZoomMediaLoader.getInstance().init(new PreImageLoader());
    }

}
