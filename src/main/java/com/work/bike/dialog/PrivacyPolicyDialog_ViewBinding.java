/*
 * Connects a PrivacyPolicyDialog to its three text views and later disconnects it. A constructor
 * looks up each view by id under the given root and stores it in the dialog's field. unbind then
 * nulls those fields and forgets the dialog, and it may run only once per binding.
 */
package com.work.bike.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  private PrivacyPolicyDialog target;

  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvDisagree = Utils.findRequiredViewAsType(source, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tvDisagree = null;
    target.tvAgree = null;
  }
}
