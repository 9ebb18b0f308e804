// Stand-in for update-app's com.vector.update_app.HttpManager (the app's network layer for updates).
package com.vector.update_app;

import java.io.File;
import java.util.Map;

/** Does the update check requests and the apk download for {@link UpdateAppManager}. */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Downloads {@code url} into {@code path}/{@code fileName}. */
    void download(String url, String path, String fileName, FileCallback callback);

    /** Answer of an update check request. */
    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    /** Progress and end of a download. */
    interface FileCallback {
        /** @param progress percent done, 0 to 100 */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);
    }
}
