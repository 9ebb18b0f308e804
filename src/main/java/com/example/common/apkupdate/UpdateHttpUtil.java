/*
 * Supplies the HTTP layer that the update library calls. asyncGet ignores its url and params: it
 * asks VersionApi for the latest version through Retrofit, compares it with the installed app, and
 * answers the library either with the bean as JSON or with an error message. download streams the
 * apk with OkHttp into path/fileName, reporting a percentage after each chunk it reads, then hands
 * over the file or an error. asyncPost is empty, and ApkUpdateUtils configures GET checks.
 */
package com.example.common.apkupdate;

import android.util.Log;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCore;
import com.example.common.utils.AppUtil;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.IoUtils;
import com.example.common.utils.StringUtils;
import com.google.gson.Gson;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        int versioncode = DeviceUtils.getVersionCode(BaseCore.app);

        Map<String, Object> query = new HashMap<>();
        // The installed version name and the platform go out as query parameters, e.g.
        // version=1.2.3&type=android.
        query.put("version", AppUtil.getVersionName(BaseCore.app));
        query.put("type", "android");
        RetrofitClient.createApi(VersionApi.class).getAppVersions(query).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<AppVersionBean>(new RxManager(), false) {
                    @Override
                    protected void onSuccess(AppVersionBean bean) {
                        // The server's version name is compared as digits: the dots are removed
                        // and the result is read as an integer. For example, 1.2.5 gives 125,
                        // which beats a local code of 124 and sends the bean on, while 1.2.3
                        // against 124 reports the up-to-date message. When StringUtils.isInteger
                        // rejects the digit string, the check also ends with that message.
                        String versionDigits = bean.version == null ? "" : bean.version.replace(".", "");
                        if (StringUtils.isInteger(versionDigits)) {
                            if (bean != null && versioncode < Integer.valueOf(versionDigits)) {
                                // The library gets the bean back as JSON, which
                                // ApkUpdateUtils.parseJson reads again into an AppVersionBean.
                                callBack.onResponse(new Gson().toJson(bean));
                            } else {
                                callBack.onError("已经是最新版本咯");
                            }
                        } else {
                            callBack.onError("已经是最新版本咯");
                        }
                    }
                });

    }

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // A new client is built for each download. Connect, read and write may each wait up to 60
        // seconds, and retryOnConnectionFailure lets OkHttp retry some connection failures.
        OkHttpClient client = new OkHttpClient.Builder()
                //错误重连
                .retryOnConnectionFailure(true)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder().url(url).build();
        // enqueue runs these callbacks on an OkHttp worker thread, so everything below happens off
        // the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e("pdf", "onFailure: " + e.getMessage());
                // Connection errors and timeouts end here with the same message as a failed copy
                // below.
                callback.onError("异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                // Data is copied 2048 bytes at a time, and progress is reported after each read.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // An error status such as 404 carries no apk: it ends as an error below.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final long total = response.body().contentLength();
                    long sum = 0;

                    File dir = new File(path);
                    IoUtils.createFolder(dir);
                    File file = new File(dir, fileName);
                    IoUtils.delFileOrFolder(file);
                    // FileOutputStream creates the file, or truncates an existing one, so a rerun
                    // starts from empty.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Without a content length (-1) no share of it can be told, so 0 is shown.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        //下载中
                        Log.e("apk", "onLoad: " + progress);
                        // Worked example: after 512 of 2048 bytes, 512 * 1.0 / 2048 * 100 gives
                        // 25; the float math avoids the integer division that would yield 0 until
                        // the end.
                        callback.onProgress(progress, total);
                    }

                    // The stream is flushed before the file is handed over, so the receiver sees
                    // every written byte.
                    fos.flush();
                    //下载完成
                    callback.onResponse(file);
                } catch (Exception ioe) {
                    // Any failure while reading or writing, including the status check above,
                    // reports this same message.
                    callback.onError("异常");
                } finally {
                    // Each close has its own try, so a failing close of one stream still lets the
                    // other close, and close errors never replace the result already reported.
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }


                }
            }
        });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
    }

}
