/*
 * Binds RideStartDialog's title, tip, cancel and confirm text views by id and nulls them on
 * unbind. The dialog's setters and click listeners depend on these fields being filled first.
 */
package com.work.bike.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class RideStartDialog_ViewBinding implements Unbinder {
  private RideStartDialog target;

  public RideStartDialog_ViewBinding(RideStartDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source or the view is not a TextView, and the
   * quoted field name goes into that error message.
   */
  public RideStartDialog_ViewBinding(RideStartDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    RideStartDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTip = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
