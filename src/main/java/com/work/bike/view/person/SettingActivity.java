/*
 * Settings screen. When shown, it displays the size of the app cache directory and the installed
 * version name. It also sets click handlers for clearing the cache, checking for an update,
 * opening the privacy policy and password screens, logging out and deleting the account. Logging
 * out and deleting the account both end in loginOut, which wipes the stored login state, closes
 * the tracked activities and opens the login screen; deletion first calls the server and reaches
 * loginOut only on success. The update check sends the installed version name to the server and
 * compares the reply with the installed version code.
 */
package com.work.bike.view.person;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.config.DefaultSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCore;
import com.example.common.apkupdate.ApkUpdateUtils;
import com.example.common.apkupdate.AppVersionBean;
import com.example.common.apkupdate.VersionApi;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.FileUtils;
import com.example.common.utils.StringUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.R;
import com.work.bike.api.UserApi;
import com.work.bike.common.StoreSp;
import com.work.bike.dialog.CommonTipDialog;
import com.work.bike.view.login.ForgetPswActivity;
import com.work.bike.view.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * Starts this screen from the given context with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * The fields below are assigned by SettingActivity_ViewBinding, and initData and initListener
     * dereference them, so each ID must exist in the window's layout or binding throws.
     */
    @BindView(R.id.view_login_psw)
    ConstraintLayout viewLoginPsw;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_cache_txt)
    TextView tvCacheTxt;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.view_version)
    ConstraintLayout viewVersion;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.view_line_4)
    View viewLine4;
    @BindView(R.id.tv_delete_account)
    TextView tvDeleteAccount;
    @BindView(R.id.view_delete_account)
    LinearLayout viewDeleteAccount;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("设置");
    }

    @Override
    public void initData() {
        // The size is read once here and changed afterwards only by the clear-cache handler, which
        // deletes the same directory, since FileUtils.getCacheFile is called with false in both
        // places.
        tvCacheTxt.setText(
                FileUtils.getDirSizeUnit(FileUtils.getCacheFile(mActivity.getApplicationContext(), false)));
        tvVersionName.setText("v" + getVersionName(mActivity));
    }

    /**
     * Reads versionName from this app's own PackageInfo, requesting no extra data (flags 0). It
     * returns null if the package cannot be found, because the exception is only printed.
     * version() also uses it as the value sent to the server.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void initListener() {
        tvCacheTxt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The label is reset to 0.0B and success is shown only when deleteDir reports
                // true; on false nothing is shown and the old size stays.
                if (FileUtils.deleteDir(FileUtils.getCacheFile(mActivity.getApplicationContext(), false))){
                    showMessage("清除成功");
                    tvCacheTxt.setText("0.0B");
                }
            }
        });


        tvLogOut.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Confirming runs loginOut, which clears only the local login state; this path
                // makes no server call.
                CommonTipDialog commonTipDialog = new CommonTipDialog(mActivity);
                commonTipDialog.show();
                commonTipDialog.setInfoTxt("确认退出登陆吗？");
                commonTipDialog.setOnClick(new CommonTipDialog.OnClick() {
                    @Override
                    public void onClick() {
                        loginOut();
                    }
                });
            }
        });

        tvVersionName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                version();
            }
        });
        tvPrivacyPolicy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PrivacyPolicyActivity.start(mActivity, 1);
            }
        });
        viewLoginPsw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ForgetPswActivity.start(mActivity, 1);
            }
        });
        tvDeleteAccount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same dialog as logout with a different confirm label; confirming calls
                // cancelUser, which contacts the server before anything local is cleared.
                CommonTipDialog commonTipDialog = new CommonTipDialog(mActivity);
                commonTipDialog.show();
                commonTipDialog.setInfoTxt("注销账号后，将清除所有数据，无法恢复。请谨慎操作！");
                commonTipDialog.setConfirmTxt("注销");
                commonTipDialog.setOnClick(new CommonTipDialog.OnClick() {
                    @Override
                    public void onClick() {
                        cancelUser();
                    }
                });
            }
        });
    }

    private void cancelUser() {
        // Only onSuccess is overridden, so a failed request gets BaseObserver's default handling,
        // and since loginOut is never reached the user stays logged in.
        RetrofitClient.createApi(UserApi.class).cancelUser().compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("注销账号成功");
                        // Local logout happens only after the server reports the deletion
                        // succeeded.
                        loginOut();
                    }
                });
    }

    private void version() {
        // versionCode is the installed build number that onSuccess compares with the server's
        // version string; the request parameters carry the version name, not this code.
        int versionCode = DeviceUtils.getVersionCode(BaseCore.app);
        Map<String, Object> aParams = new HashMap<>();
        aParams.put("version", getVersionName(mActivity));
        aParams.put("type", "android");
        // Unlike cancelUser, requestWithDlg gets true here and BaseObserver is built with false,
        // and onError is overridden so the user sees a message on failure too.
        RetrofitClient.createApi(VersionApi.class).getAppVersions(aParams)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, true))
                .subscribe(new BaseObserver<AppVersionBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(AppVersionBean appVersionBean) {
                        // Dots are stripped and the rest is read as one integer, then compared
                        // with versionCode. For example, "1.2.3" becomes 123, and an update is
                        // offered only when versionCode is below 123. A version that is missing or
                        // not an integer once stripped is reported as already up to date, as a
                        // failed request is.
                        String version = appVersionBean.version == null ? "" : appVersionBean.version.replace(".", "");
                        if (StringUtils.isInteger(version)) {
                            if (appVersionBean != null && versionCode < Integer.valueOf(version)) {
                                ApkUpdateUtils.appUpdate(mActivity, false);
                            } else {
                                showMessage("已经是最新版本了");
                            }
                        } else {
                            showMessage("已经是最新版本了");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMessage("已经是最新版本了");
                    }
                });

    }

    /**
     * The stored session is cleared first: the login flag is turned off, the token is emptied and
     * the user bean is set to null. Then ActivityHandler finishes every activity it tracks,
     * LoginActivity is started with from set to 1, and finish() closes this screen as well.
     */
    private void loginOut() {
        DefaultSp.putIsLogin(false);
        DefaultSp.putToken("");
        StoreSp.saveUserBean(null);
        ActivityHandler.getInstance().finishAllActivity();
        startActivity(new Intent(mActivity, LoginActivity.class).putExtra("from", 1));
        finish();
    }

}
