/*
 * Binds the nickname dialog's five views by id onto its fields and nulls them on unbind. The
 * one-argument constructor searches the dialog window's decor view, and the other accepts any
 * root. Every lookup is required, so a missing id fails at bind time. Calling unbind twice throws
 * IllegalStateException.
 */
package com.work.bike.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class NicknameDialog_ViewBinding implements Unbinder {
  private NicknameDialog target;

  @UiThread
  public NicknameDialog_ViewBinding(NicknameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NicknameDialog_ViewBinding(NicknameDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    // The divider is fetched as a plain View, so no type is checked for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NicknameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.tvTitle = null;
    target.etNickname = null;
    target.viewLine = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
