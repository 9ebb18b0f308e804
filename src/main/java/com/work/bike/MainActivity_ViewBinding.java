/*
 * Binds MainActivity's view fields from a root view and clears them again. The one-argument
 * constructor uses the window's decor view as that root. Each lookup is required, so a missing id
 * or a view of the wrong type fails during binding rather than later. unbind nulls the same fields
 * and may be called only once.
 */
package com.work.bike;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view contains the whole content layout, so every id in activity_main can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.viewPointHome = Utils.findRequiredView(source, R.id.view_point_home, "field 'viewPointHome'");
    target.viewHome = Utils.findRequiredViewAsType(source, R.id.view_home, "field 'viewHome'", LinearLayout.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.viewPointRank = Utils.findRequiredView(source, R.id.view_point_rank, "field 'viewPointRank'");
    target.viewRank = Utils.findRequiredViewAsType(source, R.id.view_rank, "field 'viewRank'", LinearLayout.class);
    target.viewPointShop = Utils.findRequiredView(source, R.id.view_point_shop, "field 'viewPointShop'");
    target.viewShop = Utils.findRequiredViewAsType(source, R.id.view_shop, "field 'viewShop'", LinearLayout.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once unbinding is done.
    target.mainContainer = null;
    target.ivHome = null;
    target.viewPointHome = null;
    target.viewHome = null;
    target.ivRank = null;
    target.viewPointRank = null;
    target.viewRank = null;
    target.viewPointShop = null;
    target.viewShop = null;
    target.viewBottom = null;
    target.ivShop = null;
  }
}
