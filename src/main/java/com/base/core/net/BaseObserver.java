package com.base.core.net;

import android.app.Activity;

import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one call's answer, each in one hook: data goes to {@link #onSuccess}, a server failure
 * (a {@link RxHelper.Failure} value) to {@link #onFailure}, code 401 opens the login-expired dialog
 * of the top activity, and only a network or parsing error reaches {@link #onError}, shown as a
 * toast.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private final RxManager rxManager;
    private final boolean showError;

    /**
     * @param rxManager takes the call so the screen can cancel it; may be null
     */
    public BaseObserver(RxManager rxManager) {
        this(rxManager, true);
    }

    /**
     * @param showError false keeps the default failure and error toasts quiet
     */
    public BaseObserver(RxManager rxManager, boolean showError) {
        this.rxManager = rxManager;
        this.showError = showError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (rxManager != null)
            rxManager.add(d);
    }

    @Override
    public void onNext(T t) {
        if (!(t instanceof RxHelper.Failure)) {
            onSuccess(t);
            return;
        }
        RxHelper.Failure failure = (RxHelper.Failure) t;
        if (failure.code == 401) {
            Activity top = ActivityHandler.getInstance().getTopActivity();
            if (top instanceof BaseActivity)
                ((BaseActivity) top).showLoginExpiredDialog();
        } else {
            onFailure(failure.msg, failure.code);
        }
    }

    protected abstract void onSuccess(T t);

    protected void onFailure(String msg, int code) {
        if (showError)
            ToastUtils.show(msg);
    }

    @Override
    public void onError(Throwable e) {
        if (showError) {
            ToastUtils.show("网络连接异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }
}
