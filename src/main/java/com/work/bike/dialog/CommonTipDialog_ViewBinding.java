/*
 * Binds CommonTipDialog's title, content, cancel and confirm views by id into its fields, and
 * unbind sets them back to null. The one-argument constructor searches under the dialog window's
 * decor view; each lookup uses Utils.findRequiredViewAsType with a message naming the field.
 */
package com.work.bike.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class CommonTipDialog_ViewBinding implements Unbinder {
  private CommonTipDialog target;

  @UiThread
  public CommonTipDialog_ViewBinding(CommonTipDialog target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTipDialog_ViewBinding(CommonTipDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTipDialog target = this.target;
    // A second unbind finds target null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
