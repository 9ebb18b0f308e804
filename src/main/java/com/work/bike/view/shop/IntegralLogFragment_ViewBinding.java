/*
 * Sets the fragment's four annotated TextViews from a given root view and sets them back to null
 * on unbind. Each lookup is required and fails if the id is missing or the view is of another
 * class. There is only the root-view constructor, so the caller supplies the fragment's inflated
 * view.
 */
package com.work.bike.view.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class IntegralLogFragment_ViewBinding implements Unbinder {
  private IntegralLogFragment target;

  public IntegralLogFragment_ViewBinding(IntegralLogFragment target, View source) {
    this.target = target;

    target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
    target.tvTotalExpend = Utils.findRequiredViewAsType(source, R.id.tv_total_expend, "field 'tvTotalExpend'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralLogFragment target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalIntegral = null;
    target.tvTotalExpend = null;
    target.tvTotalIncome = null;
    target.tvDate = null;
  }
}
