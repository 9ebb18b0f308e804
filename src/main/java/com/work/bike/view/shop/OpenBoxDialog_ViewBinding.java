/*
 * Sets OpenBoxDialog's seven annotated view fields, including the rounded poster image, from a
 * root view, and sets them back to null on unbind. The one-argument constructor searches the
 * dialog window's decor view, so the content layout must already be set. Every lookup is required
 * and fails on a missing id or a view of another class. unbind throws on a second call because it
 * clears the target first.
 */
package com.work.bike.view.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;

public class OpenBoxDialog_ViewBinding implements Unbinder {
  private OpenBoxDialog target;

  public OpenBoxDialog_ViewBinding(OpenBoxDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenBoxDialog_ViewBinding(OpenBoxDialog target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    // This lookup expects RoundedImageView, so the layout's iv_poster must be of that class or
    // binding fails.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpenBoxDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.ivPoster = null;
    target.tvName = null;
    target.tvSee = null;
    target.tvTip = null;
    target.ivClose = null;
  }
}
