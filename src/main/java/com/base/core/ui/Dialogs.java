/*
 * Builds progress dialogs for RxHelper.requestWithDlg; a touch outside never closes them, and the
 * caller decides whether back cancels them.
 */
package com.base.core.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class Dialogs {

    /**
     * A "loading" progress dialog, not yet shown.
     */
    public static Dialog progress(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
