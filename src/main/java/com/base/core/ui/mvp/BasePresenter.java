package com.base.core.ui.mvp;

import android.content.Context;

/**
 * The logic side of a screen that uses MVP; the activity sets mContext to itself.
 */
public abstract class BasePresenter {
    public Context mContext;
}
