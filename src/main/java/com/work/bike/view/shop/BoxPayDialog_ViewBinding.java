/*
 * Binds the six views of the pay dialog into BoxPayDialog's fields and clears them on unbind. The
 * one-argument form searches the dialog window's decor view, so the content view must already be
 * set. Each lookup is required and fails on a missing id or a wrong class, and because unbind
 * clears the target first, a second call throws.
 */
package com.work.bike.view.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class BoxPayDialog_ViewBinding implements Unbinder {
  private BoxPayDialog target;

  @UiThread
  public BoxPayDialog_ViewBinding(BoxPayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom, and the first failure stops the rest.
   */
  @UiThread
  public BoxPayDialog_ViewBinding(BoxPayDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", LinearLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    BoxPayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvTip = null;
    target.tvPrice = null;
    target.viewPrice = null;
    target.tvPay = null;
  }
}
