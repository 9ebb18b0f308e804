/*
 * Binds the company list dialog's seven views by id onto its fields, and nulls them again on
 * unbind. The one-argument constructor searches the dialog window's decor view; the two-argument
 * one takes any root view. Each lookup is required, so a missing id or a view of the wrong type
 * fails at bind time rather than later. unbind may run once per binding.
 */
package com.work.bike.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.work.bike.R;

public class CompanyListDialog_ViewBinding implements Unbinder {
  private CompanyListDialog target;

  @UiThread
  public CompanyListDialog_ViewBinding(CompanyListDialog target) {
    // Needs the dialog's window to exist, since the decor view is taken from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyListDialog_ViewBinding(CompanyListDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.view_info, "field 'viewInfo'", ConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.baseSmart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'baseSmart'", SmartRefreshLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.baseList = null;
    target.viewInfo = null;
    target.ivClose = null;
    target.baseSmart = null;
    target.tvConfirm = null;
  }
}
