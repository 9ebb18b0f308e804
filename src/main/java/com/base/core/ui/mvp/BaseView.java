package com.base.core.ui.mvp;

/**
 * What every screen offers: messages to the user and its set-up steps, called in the order
 * initImmersionBar, initUi, initData, initListener.
 */
public interface BaseView {
    void showMessage(String message);

    void showError(String message);

    void initImmersionBar();

    void initUi();

    void initData();

    void initListener();
}
