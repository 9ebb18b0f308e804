/*
 * Lifecycle base for fragments: attaching records the host activity, and creation makes one
 * RxManager and registers with the default EventBus. View creation inflates and binds the layout,
 * and view destruction cancels pending requests and unbinds. The RxManager outlives each view, so
 * a fragment whose view is recreated keeps using it after it is cleared.
 */
package com.base.core.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.core.config.EventBusBean;
import com.base.core.net.RxManager;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment showing getContentLayout, with its views bound before initUi, initData and
 * initListener run (in that order, once the view exists). Subclasses receive EventBus events
 * by overriding {@link #onEvent}.
 */
public abstract class BaseFragment extends Fragment {
    public Activity mActivity;
    public RxManager rxManager;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Requires an Activity host; any other context type throws ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxManager = new RxManager();
        // Registration works because onEvent below carries @Subscribe; it lasts until onDestroy,
        // so events can arrive between onDestroyView and onDestroy, while views are unbound.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUi();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests of the old view must not reach views that are unbound now.
        rxManager.unSubscribe();
        // ButterKnife returns Unbinder.EMPTY when the class has no bindings, and that value is
        // skipped.
        if (mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public abstract int getContentLayout();

    public abstract void initUi();

    public abstract void initData();

    public abstract void initListener();

    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    public void showError(String message) {
        ToastUtils.show(message);
    }

    /**
     * EventBus delivers each posted EventBusBean here on the main thread, subclasses of the event
     * included; the default does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
    }
}
