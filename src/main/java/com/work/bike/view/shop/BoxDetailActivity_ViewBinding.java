/*
 * Binds the fourteen views of the box detail screen to BoxDetailActivity's fields and clears them
 * again. The one-argument constructor uses the activity window's decor view as the root, so the
 * content view must already be set; the two-argument one searches any given root. unbind may run
 * once, and a second call throws.
 */
package com.work.bike.view.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class BoxDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is caught.
   */
  private BoxDetailActivity target;

  @UiThread
  public BoxDetailActivity_ViewBinding(BoxDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes findRequiredViewAsType throw, with the quoted
   * field description in the message; lookups after the failing one do not run.
   */
  @UiThread
  public BoxDetailActivity_ViewBinding(BoxDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", ConstraintLayout.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvBoxName = Utils.findRequiredViewAsType(source, R.id.tv_box_name, "field 'tvBoxName'", TextView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.tvSaleAmount = Utils.findRequiredViewAsType(source, R.id.tv_sale_amount, "field 'tvSaleAmount'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.viewIntroduce = Utils.findRequiredViewAsType(source, R.id.view_introduce, "field 'viewIntroduce'", LinearLayout.class);
    target.tvPriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_price_bottom, "field 'tvPriceBottom'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
  }

  /**
   * Takes the target, clears this.target first, then nulls each field the constructor set; a field
   * added above needs its matching line here.
   */
  @Override
  public void unbind() {
    BoxDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.viewTop = null;
    target.ivPoster = null;
    target.iv1 = null;
    target.tvBoxName = null;
    target.rvLabel = null;
    target.tvSaleAmount = null;
    target.tvIntroduce = null;
    target.viewIntroduce = null;
    target.tvPriceBottom = null;
    target.tvBuy = null;
    target.viewBottom = null;
    target.productSpeWeb = null;
  }
}
