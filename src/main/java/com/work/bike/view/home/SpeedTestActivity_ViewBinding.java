/*
 * Binds SpeedTestActivity's speed text and dashboard view, and clears both fields again on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. A second unbind throws.
 */
package com.work.bike.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;
import com.work.bike.widget.DashboardView;

public class SpeedTestActivity_ViewBinding implements Unbinder {
  private SpeedTestActivity target;

  @UiThread
  public SpeedTestActivity_ViewBinding(SpeedTestActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedTestActivity_ViewBinding(SpeedTestActivity target, View source) {
    this.target = target;

    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.viewD = Utils.findRequiredViewAsType(source, R.id.view_d, "field 'viewD'", DashboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpeed = null;
    target.viewD = null;
  }
}
