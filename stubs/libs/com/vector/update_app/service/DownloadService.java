// Stand-in for update-app's com.vector.update_app.service.DownloadService; only its download callback
// is used: UpdateAppManager.download runs the download through the HttpManager itself.
package com.vector.update_app.service;

import java.io.File;

public class DownloadService {

    /** Progress and end of an apk download; called on the HttpManager's download thread. */
    public interface DownloadCallback {
        void onStart();

        /** @param progress percent done, 0 to 100 */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** The apk is saved as {@code file}; true lets the manager go on to the install. */
        boolean onFinish(File file);

        void onError(String msg);

        /** True when the caller installed {@code file} itself; false lets the manager install it. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
