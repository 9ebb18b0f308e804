package com.work.bike.common;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCallback;
import com.work.bike.api.UserApi;
import com.work.bike.data.BaseResponseBean;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Server calls shared by several screens.
 */
public class CommonControl {

    /**
     * Saves the given profile fields (nickname, gender, avatar); the callback runs only on success.
     */
    public static void upDataUserInfo(RxManager rxManager, Map<String, Object> map, BaseCallback<Object> callback) {
        RetrofitClient.createApi(UserApi.class).updateUserInfo(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        callback.response(o);
                    }
                });
    }

    /**
     * Uploads the local file at path and answers its absolute URL, or "" when the server names no
     * file or the upload fails; failures are also shown by BaseObserver.
     */
    public static void uploadPic(String path, BaseCallback<String> callback) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        RetrofitClient.createApi(UserApi.class).uploadFile(part)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<BaseResponseBean>(null) {
                    @Override
                    protected void onSuccess(BaseResponseBean bean) {
                        callback.response(bean.file != null ? bean.file.full_url : "");
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        callback.response("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.response("");
                    }
                });
    }
}
