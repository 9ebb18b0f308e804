/*
 * Connects ForgetPswActivity's view fields to the views of its layout and releases them again.
 * Construction looks up each id under a source view and assigns the result to the matching field.
 * unbind() later drops every one of those references and may run only once.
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

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswActivity_ViewBinding(ForgetPswActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field from its description string if the id is
    // missing or the view has another type, rather than leaving the field null.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.viewAccount = Utils.findRequiredViewAsType(source, R.id.view_account, "field 'viewAccount'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.viewCode = Utils.findRequiredViewAsType(source, R.id.view_code, "field 'viewCode'", LinearLayout.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.viewPsw = Utils.findRequiredViewAsType(source, R.id.view_psw, "field 'viewPsw'", LinearLayout.class);
    target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.et_psw_again, "field 'etPswAgain'", EditText.class);
    target.viewPswAgain = Utils.findRequiredViewAsType(source, R.id.view_psw_again, "field 'viewPswAgain'", LinearLayout.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPswActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.ivBg = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.viewAccount = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.viewCode = null;
    target.etPsw = null;
    target.viewPsw = null;
    target.etPswAgain = null;
    target.viewPswAgain = null;
    target.tvLogin = null;
  }
}
