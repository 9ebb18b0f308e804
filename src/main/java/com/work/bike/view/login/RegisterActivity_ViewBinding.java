/*
 * Connects each annotated view field of RegisterActivity to its view in the inflated layout and
 * releases them on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. The ids only resolve once the layout has been
 * inflated. unbind may run once, and afterwards every field is null, so the activity must not
 * touch its views.
 */
package com.work.bike.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // from the source or the view is not of the requested class. A layout edit that removes or
    // retypes one of these views therefore breaks at binding rather than at first use.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.viewCompany = Utils.findRequiredViewAsType(source, R.id.view_company, "field 'viewCompany'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.viewAccount = Utils.findRequiredViewAsType(source, R.id.view_account, "field 'viewAccount'", LinearLayout.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.viewPsw = Utils.findRequiredViewAsType(source, R.id.view_psw, "field 'viewPsw'", LinearLayout.class);
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.viewAgree = Utils.findRequiredViewAsType(source, R.id.view_agree, "field 'viewAgree'", LinearLayout.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.viewIdentity = Utils.findRequiredViewAsType(source, R.id.view_identity, "field 'viewIdentity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading and then clearing target means a second call finds null and throws instead of
    // nulling the fields again.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the views are no longer reachable
    // through the activity after unbinding.
    target.ivBg = null;
    target.ivBack = null;
    target.ivLogo = null;
    target.tv1 = null;
    target.tvCompany = null;
    target.viewCompany = null;
    target.etName = null;
    target.viewName = null;
    target.etPhone = null;
    target.viewAccount = null;
    target.etPsw = null;
    target.viewPsw = null;
    target.ivAgree = null;
    target.tvAgree = null;
    target.viewAgree = null;
    target.tvRegister = null;
    target.tvLogin = null;
    target.tvIdentity = null;
    target.viewIdentity = null;
  }
}
