/*
 * Runs the app-update check and download flow on top of the update_app library. appUpdate builds
 * an UpdateAppManager whose network work goes through UpdateHttpUtil. When the check returns JSON,
 * parseJson keeps it as the static appVersionBean and maps it to an UpdateAppBean, and hasNewApp
 * shows an UpdateVersionDialog built from that same bean. The dialog's buttons call back into
 * startDownload and install, and the download callbacks drive its progress views. onFinish stores
 * the downloaded file in the static apkFile that install later reads, and both statics are
 * overwritten on every check.
 */
package com.example.common.apkupdate;

import android.app.Activity;
import android.widget.Toast;

import com.base.core.ui.BaseCore;
import com.google.gson.Gson;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkUpdateUtils {
    /**
     * Set in parseJson and read by hasNewApp; holds the latest server answer.
     */
    public static AppVersionBean appVersionBean;
    /**
     * Set by onFinish when a download completes; install passes it to AppUpdateUtils.installApp.
     */
    public static File apkFile;

    //版本更新
    public static void appUpdate(Activity activity, boolean showError) {
        // getExternalCacheDir returns null when shared storage is not available, so this line
        // needs that storage mounted; the apk is saved under this folder.
        String savePath = BaseCore.app.getExternalCacheDir().getAbsolutePath();
        // UpdateHttpUtil.asyncGet ignores the URL and params it is given, so the update URL set
        // here does not pick the endpoint; VersionApi does.
        UpdateAppManager manager = new UpdateAppManager
                .Builder()
                .setActivity(activity)
                .setTargetPath(savePath)
                .setHttpManager(new UpdateHttpUtil())
                .setUpdateUrl("http")//如果该没有检查请求的 URL 时,可以设置默认请求的 URL
                .setPost(false)//默认的请求 true 为 post 请求，false为 get 请求
                .build();
        manager.checkNewApp(new UpdateCallback() {
            @Override
            protected UpdateAppBean parseJson(String json) {
                Gson gson = new Gson();
                // Gson fills fields by matching JSON names, and this JSON is what UpdateHttpUtil
                // produced with toJson from an AppVersionBean, so the names line up.
                appVersionBean = gson.fromJson(json, AppVersionBean.class);
                UpdateAppBean updateAppBean = new UpdateAppBean();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Here the update flag is always set and constraint is always true; whether
                    // the user may skip is decided by status in the dialog. A null version becomes
                    // the text null through the string concatenation.
                    updateAppBean//(设置是否更新)
                            .setUpdate("Yes")
                            //(新版本号)
                            .setNewVersion("" + appVersionBean.version)
                            //(下载地址)
                            .setApkFileUrl(appVersionBean.url)
                            //(更新日志)
                            .setUpdateLog(appVersionBean.content)
                            //是否强制更新
                            .setConstraint(true);
                } catch (JSONException e) {
                    // On a JSONException the bean is returned without the fields set in the chain
                    // above.
                    e.printStackTrace();
                }
                return updateAppBean;
            }

            @Override
            public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // The dialog is built from the static appVersionBean and not from updateApp, so it
                // shows the server's own version, content and status.
                UpdateVersionDialog versionDialog = new UpdateVersionDialog(activity, appVersionBean);
                versionDialog.setLister(new UpdateVersionDialog.VersionLister() {
                    @Override
                    public void startDownload() {
                        updateAppManager
                                .download(new DownloadService.DownloadCallback() {
                                    @Override
                                    public void onStart() {
                                        // onStart flips the dialog to its progress view.
                                        versionDialog.showProgressUi();
                                    }

                                    /**
                                     * 下载中
                                     * @param progress 進度
                                     * @param totalSize 總大小
                                     */
                                    @Override
                                    public void onProgress(float progress, long totalSize) {
                                        // Dialog views must be changed on the UI thread, so each
                                        // progress value is posted there; the float is cast down,
                                        // e.g. 37.0 becomes 37.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                versionDialog.updateProgress((int) progress);
                                            }
                                        });
                                    }

                                    /**
                                     * 下载完成
                                     * @param file 新版本apk文件缓存路径
                                     */
                                    @Override
                                    public boolean onFinish(File file) {
                                        // Kept for install; the install button appears once the
                                        // dialog has received a progress of 100.
                                        apkFile = file;
                                        return true;
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A failure brings back the button row with the
                                                // reload text, and that button still starts the
                                                // download again.
                                                versionDialog.hideProgressUi();
                                            }
                                        });
                                    }

                                    @Override
                                    public boolean onInstallAppAndAppOnForeground(File file) {
                                        return false;
                                    }

                                    @Override
                                    public void setMax(long totalSize) {}
                                });
                    }

                    @Override
                    public void install() {
                        // Installs whatever apkFile holds; it stays null until onFinish has run.
                        AppUpdateUtils.installApp(activity, apkFile);
                    }

                });

                // The listener is attached before the dialog is shown, so button taps reach it.
                versionDialog.show();
            }

            @Override
            public void noNewApp(String error) {
                // error is the message UpdateHttpUtil passed to onError; the application context
                // lets the toast show without depending on the activity.
                if (showError)
                    Toast.makeText(BaseCore.app, error, Toast.LENGTH_SHORT).show();
            }


            /**
             * 网络请求之前
             */
            @Override
            public void onBefore() {
            }

            /**
             * 网络请求之后
             */
            @Override
            public void onAfter() {}
        });

    }
}
