// Stand-in for update-app's com.vector.update_app.UpdateAppManager: checks for a new version through
// the given HttpManager, downloads it through it and installs it.
package com.vector.update_app;

import android.app.Activity;

import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final String targetPath;
    private final boolean post;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        targetPath = builder.targetPath;
        post = builder.post;
    }

    /** Asks the update URL and hands the JSON answer to {@code callback}. */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        Map<String, String> params = new HashMap<>();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean = callback.parseJson(result);
                if (bean != null && bean.isUpdate()) {
                    updateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, answer);
        } else {
            httpManager.asyncGet(updateUrl, params, answer);
        }
    }

    /** Downloads the found version's apk into the target path, then installs it unless the callback stops that. */
    public void download(final DownloadService.DownloadCallback callback) {
        String url = updateApp.getApkFileUrl();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        callback.onStart();
        // Unlike the library, which binds its DownloadService and shows a download notification,
        // this stub runs the download straight through the HttpManager, with no Android service or
        // notification.
        httpManager.download(url, targetPath, fileName, new HttpManager.FileCallback() {
            private boolean maxSent;

            @Override
            public void onProgress(float progress, long total) {
                if (!maxSent) {
                    maxSent = true;
                    callback.setMax(total);
                }
                callback.onProgress(progress, total);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onResponse(final File file) {
                if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUpdateUtils.installApp(activity, file);
                        }
                    });
                }
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private String targetPath;
        private boolean post;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** Where the apk is saved. */
        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        /** True checks with POST, false with GET. */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
