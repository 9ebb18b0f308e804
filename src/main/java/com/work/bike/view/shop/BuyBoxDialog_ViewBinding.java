/*
 * Binds the six views of the buy dialog into BuyBoxDialog's fields and clears them on unbind. The
 * one-argument constructor searches the dialog window's decor view, and the two-argument one takes
 * any root. Every lookup is required, so a missing id or a class other than the declared one
 * throws, and unbind throws when called a second time.
 */
package com.work.bike.view.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;

public class BuyBoxDialog_ViewBinding implements Unbinder {
  private BuyBoxDialog target;

  @UiThread
  public BuyBoxDialog_ViewBinding(BuyBoxDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyBoxDialog_ViewBinding(BuyBoxDialog target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    // ivPoster must be a RoundedImageView in the layout; because it is bound last, the other five
    // fields are already set if this lookup fails.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    BuyBoxDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.viewPrice = null;
    target.ivClose = null;
    target.tvBuy = null;
    target.ivPoster = null;
  }
}
