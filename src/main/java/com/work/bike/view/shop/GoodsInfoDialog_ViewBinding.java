/*
 * Connects GoodsInfoDialog's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor looks the views up in the dialog window's decor view, and
 * the two-argument one takes any root view. Each field is set with Utils.findRequiredViewAsType,
 * which fails if the id is absent or the view is of another class. unbind sets every field and the
 * stored target to null, so it may run only once per binding.
 */
package com.work.bike.view.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class GoodsInfoDialog_ViewBinding implements Unbinder {
  private GoodsInfoDialog target;

  public GoodsInfoDialog_ViewBinding(GoodsInfoDialog target) {
    // The dialog's content layout must already be in place, since each lookup below requires its
    // view to exist under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsInfoDialog_ViewBinding(GoodsInfoDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvCami = Utils.findRequiredViewAsType(source, R.id.tv_cardamom, "field 'tvCami'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tvEffectTime = Utils.findRequiredViewAsType(source, R.id.tv_effect_time, "field 'tvEffectTime'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsInfoDialog target = this.target;
    // A second call throws here, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binder no longer holds the
    // dialog even if the binder itself is kept.
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tv1 = null;
    target.tvCardNumber = null;
    target.tv2 = null;
    target.tvCami = null;
    target.tv3 = null;
    target.tvValue = null;
    target.tv4 = null;
    target.tvEffectTime = null;
    target.tv5 = null;
    target.tvUse = null;
    target.tvCopy = null;
  }
}
