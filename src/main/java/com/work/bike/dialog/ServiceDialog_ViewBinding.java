/*
 * Fills ServiceDialog's four text views by id from its view tree and clears them on unbind.
 * ServiceDialog.initView reads tv1, tv2 and tvConfirm, so binding must come first.
 */
package com.work.bike.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class ServiceDialog_ViewBinding implements Unbinder {
  private ServiceDialog target;

  public ServiceDialog_ViewBinding(ServiceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing from source, or belongs to a view that is not a TextView, the lookup
   * throws and names the field.
   */
  public ServiceDialog_ViewBinding(ServiceDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind always throws.
    this.target = null;

    target.tvTitle = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvConfirm = null;
  }
}
