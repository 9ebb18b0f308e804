/*
 * Binds ChallengeActiveDialog's views by id into its fields and clears them again. The
 * one-argument constructor searches under the dialog window's decor view; each lookup goes through
 * Utils.findRequiredViewAsType, which is given a message naming the field for when the id is
 * missing or of another type. unbind may run only once per binding.
 */
package com.work.bike.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class ChallengeActiveDialog_ViewBinding implements Unbinder {
  private ChallengeActiveDialog target;

  @UiThread
  public ChallengeActiveDialog_ViewBinding(ChallengeActiveDialog target) {
    // Uses the window's decor view as root, so the dialog's content must be in place before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeActiveDialog_ViewBinding(ChallengeActiveDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", NestedScrollView.class);
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.view_info, "field 'viewInfo'", ConstraintLayout.class);
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeActiveDialog target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind reaches the check above.
    this.target = null;

    target.ivClose = null;
    target.ivTitle = null;
    target.viewScroll = null;
    target.viewInfo = null;
    target.productSpeWeb = null;
  }
}
