package com.base.core.net;

import android.app.Dialog;
import android.content.Context;

import com.base.core.config.BaseResponse;
import com.base.core.ui.Dialogs;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * Unwraps the envelope: code 1 emits data, any other code emits a {@link Failure} carrying msg
     * and code as a value, which {@link BaseObserver#onNext} hands to onFailure or the
     * login-expired dialog, so that a failed answer never reaches onError. The call runs on an io
     * thread and the answer arrives on the main thread. RxJava cannot emit null, so null data is
     * emitted as a plain Object, which only a call typed BaseResponse&lt;Object&gt; may receive.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream
                .map(response -> {
                    if (response.code != 1)
                        return (T) new Failure(response.msg, response.code);
                    return response.data != null ? response.data : (T) new Object();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shows a progress dialog from subscription until the call ends or is cancelled.
     *
     * @param cancelable whether the user may close the dialog with back
     */
    public static <T> ObservableTransformer<T, T> requestWithDlg(Context context, boolean cancelable) {
        return upstream -> {
            Dialog dialog = Dialogs.progress(context);
            dialog.setCancelable(cancelable);
            return upstream
                    .doOnSubscribe(d -> dialog.show())
                    .doFinally(() -> {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    });
        };
    }

    /**
     * A server answer whose code is not 1.
     */
    public static class Failure {
        public final String msg;
        public final int code;

        public Failure(String msg, int code) {
            this.msg = msg;
            this.code = code;
        }
    }
}
