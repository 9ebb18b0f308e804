/*
 * Binds ShopFragment's view fields from the inflated layout and clears them again. The constructor
 * looks up each id in source and assigns it to the matching field, with a type check where the
 * field is not a plain View. unbind nulls the same eleven fields and the target, so the fragment
 * holds no views afterwards.
 */
package com.work.bike.view.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted field name appears
    // in that error. findRequiredViewAsType also throws if the view is not of the given class.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewIntegralBg = Utils.findRequiredView(source, R.id.view_integral_bg, "field 'viewIntegralBg'");
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.ivIntegral = Utils.findRequiredViewAsType(source, R.id.iv_integral, "field 'ivIntegral'", ImageView.class);
    target.tvGetIntegral = Utils.findRequiredViewAsType(source, R.id.tv_get_integral, "field 'tvGetIntegral'", TextView.class);
    target.pbTask = Utils.findRequiredViewAsType(source, R.id.pb_task, "field 'pbTask'", ProgressBar.class);
    target.viewPosition = Utils.findRequiredView(source, R.id.view_position, "field 'viewPosition'");
    target.tvCurrentDistance = Utils.findRequiredViewAsType(source, R.id.tv_current_distance, "field 'tvCurrentDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind fails at once, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.tvTitle = null;
    target.viewIntegralBg = null;
    target.ivRecord = null;
    target.tv1 = null;
    target.tvIntegral = null;
    target.ivIntegral = null;
    target.tvGetIntegral = null;
    target.pbTask = null;
    target.viewPosition = null;
    target.tvCurrentDistance = null;
  }
}
