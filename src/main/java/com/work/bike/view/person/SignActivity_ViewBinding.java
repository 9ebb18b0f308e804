/*
 * Binds SignActivity's annotated view fields to the views of its layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given root and fails through findRequiredView when an id is
 * missing or has the wrong type.
 */
package com.work.bike.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  public SignActivity_ViewBinding(SignActivity target) {
    // The whole window is searched, so this works only after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
    target.tvSignMonthCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_month_count, "field 'tvSignMonthCount'", TextView.class);
    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    // view1 is declared as a plain View, so it needs no type check.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws rather than silently clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind fail.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.iv1 = null;
    target.tvSignCount = null;
    target.tvSignMonthCount = null;
    target.rvWeek = null;
    target.rvDate = null;
    target.view1 = null;
    target.tv1 = null;
    target.tvRule = null;
  }
}
