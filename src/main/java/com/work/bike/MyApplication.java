/*
 * Sets process-wide defaults for the shared base and common libraries when the app starts.
 * attachBaseContext runs first: it stores the raw context in DefaultSp and wraps the base context
 * with the saved locale. onCreate then fills in BaseCore's theme resources and configures the
 * network base URL, toasts and the stored version and image URL. The static instance is assigned
 * in onCreate, so getInstance returns null before that point.
 */
package com.work.bike;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;

import androidx.multidex.MultiDex;

import com.base.core.LocalManageUtil;
import com.base.core.config.DefaultSp;
import com.base.core.ui.BaseCore;
import com.example.common.bean.ComCore;
import com.example.common.bean.ComInitBuilder;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.MyLogUtils;
import com.hjq.toast.ToastUtils;
import com.work.bike.widget.ToastWhiteCornerStyle;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyLogUtils.i("---------------------onCreate");
        instance = this;
        // Three title-bar styles are set: the default, the Black variant and the Grey variant,
        // which sets only a bar colour and a title colour.
        BaseCore.barColor = R.color.color_FFFFFF;
        BaseCore.titleColor = "#333333";
        BaseCore.backImg = R.mipmap.icon_back_black;
        BaseCore.emptyImg = R.mipmap.img_empty_msg;

        BaseCore.barColorBlack = R.color.background;
        BaseCore.titleColorBlack = "#FFFFFF";
        BaseCore.backImgBlack = R.mipmap.ic_back_white;
        BaseCore.emptyImgBlack = R.mipmap.img_empty_msg;

        BaseCore.barColorGrey = R.color.background;
        BaseCore.titleColorGrey = "#F3F4F6";

        ComCore.init(this,new ComInitBuilder()
                .setBaseUrl(BuildConfig.BASE_URL)
                .creat());

        ToastUtils.init(this);
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 0);
        ToastUtils.initStyle(new ToastWhiteCornerStyle(this));
        DefaultSp.putVersionCode(DeviceUtils.getVersionCode(this));
        LocalManageUtil.setApplicationLanguage(getApplicationContext());

        DefaultSp.putQnUrl(BuildConfig.IMG_URL);

    }

    @Override
    protected void attachBaseContext(Context mContext) {
        MyLogUtils.i("---------------------attachBaseContext");
        DefaultSp.mContext = mContext;
        LocalManageUtil.saveSystemCurrentLanguage(mContext);
        // super receives the context returned by setLocal rather than mContext itself, so the
        // app's base context carries the locale it applies.
        super.attachBaseContext(LocalManageUtil.setLocal(mContext));
        // Called after super.attachBaseContext, because MultiDex.install needs the base context to
        // be attached already.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //保存最近的语言设置
        LocalManageUtil.onConfigurationChanged(getApplicationContext());
    }

}
