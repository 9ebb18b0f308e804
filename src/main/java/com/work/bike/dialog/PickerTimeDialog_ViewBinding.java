/*
 * Binds the time picker dialog's title, date picker and confirm button by id onto its fields, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view. Every
 * lookup is required, so a missing id fails at bind time. A second unbind throws.
 */
package com.work.bike.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;
import com.work.bike.widget.picker.DateTimePickerView;

public class PickerTimeDialog_ViewBinding implements Unbinder {
  private PickerTimeDialog target;

  @UiThread
  public PickerTimeDialog_ViewBinding(PickerTimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickerTimeDialog_ViewBinding(PickerTimeDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPicker = Utils.findRequiredViewAsType(source, R.id.view_picker, "field 'viewPicker'", DateTimePickerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the check above detect a repeated unbind.
    this.target = null;

    target.tvTitle = null;
    target.viewPicker = null;
    target.tvConfirm = null;
  }
}
