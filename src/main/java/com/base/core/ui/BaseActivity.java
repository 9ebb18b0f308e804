/*
 * Builds the common screen shell that activities extend. onCreate sets a shared layout with a
 * title bar, a status-bar placeholder and a content frame, and inflates the subclass layout into
 * that frame. It then optionally creates a presenter and model, binds views, and calls initUi,
 * initData and initListener in that order. The choice made by blackTitle and greyTitle drives the
 * title colors, the status bar color and the status bar font. From onCreate to onDestroy each
 * instance is tracked by ActivityHandler and registered with EventBus, and onDestroy also releases
 * view bindings and Rx subscriptions.
 */
package com.base.core.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.core.EmptyUtils;
import com.base.core.LocalManageUtil;
import com.base.core.config.DefaultSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.RxManager;
import com.base.core.ui.mvp.BaseModel;
import com.base.core.ui.mvp.BasePresenter;
import com.base.core.ui.mvp.BaseView;
import com.base.core.ui.mvp.TUtil;
import com.base.core.widget.BaseTitleBar;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.kotlin.core.fastbase.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 需要使用presenter的话<br>
 * {@link #needMvp()} 值改为true<br>
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends SwipeBackActivity implements BaseView {
    /**
     * 布局view的id
     */
    public FrameLayout fl_content;
    public LinearLayout llParent;
    //顶部导航
    public BaseTitleBar base_title;
    //仅用来占位
    public FrameLayout fl_bar;
    /**
     * 获取栈内实例
     */
    public BaseActivity mActivity;
    /**
     * Created in onCreate for this activity with logging turned on.
     */
    public RxPermissions mRxPermissions;
    /**
     * Created in onCreate and unsubscribed in onDestroy; the null check there covers an onCreate
     * that stopped before reaching it.
     */
    public RxManager rxManager;
    /**
     * Uses the simple name of the runtime subclass, not BaseActivity.
     */
    public final String TAG = this.getClass().getSimpleName();
    /**
     * mPresenter and mModel are filled only when needMvp returns true and stay null otherwise.
     */
    public T mPresenter;
    public E mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Removed again in onDestroy; showLoginExpiredDialog reads the top activity name from this
        // same handler.
        ActivityHandler.getInstance().addActivity(this);
        //订阅EventBus
        EventBus.getDefault().register(this);
        // The shell layout is set before any lookup, so base_title, fl_content, llParent and
        // fl_bar come from it rather than from the subclass layout.
        setContentView(R.layout.activity_base);
        base_title = findViewById(R.id.base_title);
        // If both blackTitle and greyTitle return true, both setters run and the grey one runs
        // second.
        if (blackTitle())
            base_title.setTitleColorBlack();
        if (greyTitle())
            base_title.setTitleColorGrey();
        fl_content = findViewById(R.id.fl_content);
        llParent = findViewById(R.id.llParent);
        fl_bar = findViewById(R.id.fl_bar);
        // The status bar is styled before the subclass content is added, using fl_bar as the
        // status-bar view.
        initImmersionBar();
        // A layout id of 0 means the subclass has no content and the frame stays empty; because
        // the inflate has a null parent, the root's XML layout attributes are not applied when it
        // is added.
        if (getContentLayout() != 0) {
            View view = LayoutInflater.from(this).inflate(getContentLayout(), null);
            fl_content.addView(view);
        }
        // Index 0 of TUtil.getT fills mPresenter and index 1 fills mModel; a null presenter only
        // skips the context assignment, and initPresenter still runs.
        if (needMvp()) {
            mPresenter = TUtil.getT(this, 0);
            mModel = TUtil.getT(this, 1);
            if (mPresenter != null) {
                mPresenter.mContext = this;
            }
            initPresenter();
        }
        // Binding runs after the subclass content is in fl_content, so views in that layout are
        // found; binding before the inflate would leave them unbound.
        mUnbinder = ButterKnife.bind(this);
        mRxPermissions = new RxPermissions(mActivity);
        rxManager = new RxManager();
        mRxPermissions.setLogging(true);
        // getStatusBarColor returns a color resource id, not a color value.
        fl_bar.setBackgroundColor(getResources().getColor(getStatusBarColor()));
        // The subclass hooks run last, so they can use the views, the presenter, mRxPermissions
        // and rxManager.
        initUi();
        initData();
        initListener();
        // Limits the swipe-back gesture to the left edge.
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    /**
     * Called only when needMvp is true, after mPresenter and mModel have been assigned.
     */
    protected void initPresenter() {
    }

    /**
     * 根据标题样式返回状态栏颜色
     */
    public int getStatusBarColor() {
        // Black takes precedence over grey: with blackTitle true the result is
        // BaseCore.barColorBlack, whatever greyTitle returns. The value is a resource id.
        if (blackTitle())
            return BaseCore.barColorBlack;
        else if (greyTitle())
            return BaseCore.barColorGrey;
        else
            return BaseCore.barColor;

    }

    //黑色标题
    public boolean blackTitle() {
        // Subclasses return true to get the black title style and the black status bar color.
        return false;
    }


    /**
     * 灰色标题
     */
    public boolean greyTitle() {
        // Subclasses return true to get the grey title style, which is ignored when blackTitle is
        // also true.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity from the handler's tracking without finishing it again.
        ActivityHandler.getInstance().removeActivityNotFinish(this);
        // Unbinding is skipped when binding produced Unbinder.EMPTY.
        if (mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (rxManager != null)
            rxManager.unSubscribe();
    }

    /**
     * Keeps the last login-expired dialog so that a second call while it is showing returns early
     * instead of stacking another dialog.
     */
    private AlertDialog alertDialog;

    public void showLoginExpiredDialog() {
        // Posting to the UI thread lets this be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is suppressed only when the top activity is the welcome or login
                // screen and no token is stored. For example, with the login screen on top but a
                // token still saved, it shows.
                if (!(ActivityHandler.getInstance().getTopActivityName().equals("com.work.bike.WelcomeActivity") ||
                        ActivityHandler.getInstance().getTopActivityName().equals("com.work.bike.view.login.LoginActivity")) ||
                        !EmptyUtils.isEmpty(DefaultSp.getToken())) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        return;
                    }
                    alertDialog = new AlertDialog.Builder(mActivity)
                            .setMessage("登录失效")
                            .setCancelable(false)
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                // Swallows the first Back press (repeat count 0), so Back cannot
                                // close the dialog; repeats from a held key return false.
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK
                                            && event.getRepeatCount() == 0) {
                                        return true;
                                    }
                                    return false;
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Clears the stored login flag and token before opening the
                                    // login screen by class name.
                                    DefaultSp.putIsLogin(false);
                                    DefaultSp.putToken("");
                                    Intent intent = new Intent();
                                    intent.setClassName(mActivity, "com.work.bike.view.login.LoginActivity");
                                    startActivity(intent);
                                    alertDialog.dismiss();
                                }
                            })
                            .create();
                    alertDialog.show();
                    // The positive button exists only after show(), so its color is set
                    // afterwards.
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#e94240"));
                }

            }
        });
    }

    /**
     * showMessage and showError both show the message as the same kind of toast.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);

    }

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * Layout resource inflated into fl_content during onCreate; return 0 for no content.
     */
    public abstract int getContentLayout();

    public void startNewActivity(Class<?> cls) {
        // Uses mActivity as the launch context, so this is valid only after onCreate has run.
        Intent intent = new Intent(mActivity, cls);
        startActivity(intent);
    }

    public void startNewActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        // The bundle's entries become the extras of the new intent.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults, which sets fontScale to 1, so sizes
        // read through this method ignore the system font-size setting. The status bar color
        // lookup in onCreate also goes through here.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 是否需要使用mvp模式(init presenter)
     */
    public boolean needMvp() {
        // Return true to have onCreate create mPresenter and mModel and call initPresenter.
        return false;
    }


    /**
     * Passed to statusBarDarkFont; true by default, which gives dark status bar text and icons.
     */
    public boolean setStatusbarGrey() {
        return true;
    }

    /**
     * When true, and neither title style is set, the status bar is made transparent.
     */
    public boolean setStatusbarTransparent() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        // There are four branches. A black title colors the bar with the resource id from
        // getStatusBarColor. A grey title and the default case only set the font. The transparent
        // case clears the bar color. For example, with greyTitle true and the defaults, the bar
        // gets dark font and no color call.
        if (blackTitle() || greyTitle()) {
            if (blackTitle())
                ImmersionBar.with(this)
                        .statusBarColor(getStatusBarColor())
                        .statusBarView(fl_bar)
                        .keyboardEnable(false)
                        .init();
            else
                ImmersionBar.with(this)
                        .statusBarDarkFont(setStatusbarGrey())
                        .statusBarView(fl_bar)
                        .keyboardEnable(false)
                        .init();
        } else {
            if (setStatusbarTransparent())
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarView(fl_bar)
                        .statusBarDarkFont(setStatusbarGrey())
                        .keyboardEnable(false)
                        .init();
            else
                ImmersionBar.with(this)
                        .statusBarDarkFont(setStatusbarGrey())
                        .statusBarView(fl_bar)
                        .keyboardEnable(false)
                        .init();
        }
    }

    /**
     * Hides the placeholder and lets ImmersionBar pad the given view below a transparent status
     * bar.
     */
    public void TransparentBar(View view) {
        fl_bar.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(view)
                .keyboardEnable(false)
                .init();
    }

    public void changeBarSyle(boolean isDark) {
        if (isDark) {
            // Dark font is requested only on devices that support it; light font is applied on
            // every device.
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
            }
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    /**
     * true hides the status bar, false shows the bars again.
     */
    public void hideBar(boolean hideBar) {
        if (hideBar) {
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        } else {
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR).init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {

    }

    /**
     * Applies fixed light colors to the shell title and the bar. changeBarSyle(true) switches to
     * dark font only where the device supports it.
     */
    public void setWhitebar() {
        base_title.rl_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
        base_title.tvCenter.setTextColor(Color.parseColor("#333333"));
        base_title.tvRight.setTextColor(Color.parseColor("#333333"));
        base_title.imgLeft.setImageResource(R.mipmap.icon_back_black);
        changeBarSyle(true);
        fl_bar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        fl_content.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity starts from the context returned by LocalManageUtil.setLocal instead of the
        // raw base context.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

}
