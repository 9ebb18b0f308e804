/*
 * Binds SignRuleDialog's five view fields to views with matching ids and clears them in unbind.
 * The one-argument constructor searches the window's decor view, so the dialog's content must be
 * set first. The target is held until the first unbind, and any later call throws.
 */
package com.work.bike.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class SignRuleDialog_ViewBinding implements Unbinder {
  private SignRuleDialog target;

  public SignRuleDialog_ViewBinding(SignRuleDialog target) {
    // The window's decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public SignRuleDialog_ViewBinding(SignRuleDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or the view has the wrong
    // class, naming the field in the message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", NestedScrollView.class);
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.view_info, "field 'viewInfo'", ConstraintLayout.class);
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    // The target is copied locally so its fields can be cleared after this.target is nulled.
    SignRuleDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first so a repeated unbind fails at the check above.
    this.target = null;

    // After this, any use of these fields by the dialog throws NullPointerException.
    target.ivClose = null;
    target.ivTitle = null;
    target.viewScroll = null;
    target.viewInfo = null;
    target.productSpeWeb = null;
  }
}
