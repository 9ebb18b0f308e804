/*
 * Copies the registration-info screen's views into fields of RegisterInfoActivity and clears them
 * again later. The one-argument constructor uses the window's decor view as the search root and
 * hands off to the two-argument constructor, which looks up each id and assigns it to the matching
 * field. unbind() nulls the stored target first and then every bound field, so calling it a second
 * time throws instead of silently doing nothing.
 */
package com.work.bike.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class RegisterInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it stays non-null from construction until unbind(),
   * and null afterwards means the bindings were cleared.
   */
  private RegisterInfoActivity target;

  public RegisterInfoActivity_ViewBinding(RegisterInfoActivity target) {
    // The decor view holds the whole window, so the activity's content layout must already be set
    // or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterInfoActivity_ViewBinding(RegisterInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in that error.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.viewCompany = Utils.findRequiredViewAsType(source, R.id.view_company, "field 'viewCompany'", LinearLayout.class);
    // etName and etPhone are bound as TextView, so code that uses them can rely only on TextView
    // methods.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.viewAccount = Utils.findRequiredViewAsType(source, R.id.view_account, "field 'viewAccount'", LinearLayout.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind() hit the guard above.
    this.target = null;

    target.ivBg = null;
    target.ivBack = null;
    target.tvTip = null;
    target.ivLogo = null;
    target.tvCompany = null;
    target.viewCompany = null;
    target.etName = null;
    target.viewName = null;
    target.etPhone = null;
    target.viewAccount = null;
    target.tvRegister = null;
  }
}
