/*
 * Connects ShareCompanyReportDialog's twenty-five annotated views to the views in its layout and
 * breaks those links on unbind. The single-argument constructor searches the dialog window's decor
 * view, and the two-argument one accepts any root. Binding must happen before initView, which
 * reads these fields. After unbind, every one of them is null.
 */
package com.work.bike.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;
import com.work.bike.widget.DashboardView;

public class ShareCompanyReportDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; whether it is null shows whether this
   * binding has been released.
   */
  private ShareCompanyReportDialog target;

  public ShareCompanyReportDialog_ViewBinding(ShareCompanyReportDialog target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // dialog window.
    this(target, target.getWindow().getDecorView());
  }

  public ShareCompanyReportDialog_ViewBinding(ShareCompanyReportDialog target, View source) {
    this.target = target;

    // Each call finds the view by id under source and checks it against the given class. It throws
    // with the quoted field name if the id is absent or the type differs.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    // The layout must hold the app's own DashboardView at view_dashboard, because initView calls
    // setCurrentData on it.
    target.viewDashboard = Utils.findRequiredViewAsType(source, R.id.view_dashboard, "field 'viewDashboard'", DashboardView.class);
    target.tvAvSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_av_speed_value, "field 'tvAvSpeedValue'", TextView.class);
    target.tvAvSpeedTxt = Utils.findRequiredViewAsType(source, R.id.tv_av_speed_txt, "field 'tvAvSpeedTxt'", TextView.class);
    target.tvRideMileageTxt = Utils.findRequiredViewAsType(source, R.id.tv_ride_mileage_txt, "field 'tvRideMileageTxt'", TextView.class);
    target.tvRideMileageValue = Utils.findRequiredViewAsType(source, R.id.tv_ride_mileage_value, "field 'tvRideMileageValue'", TextView.class);
    target.tvTotalReductionTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_reduction_txt, "field 'tvTotalReductionTxt'", TextView.class);
    target.tvTotalReductionValue = Utils.findRequiredViewAsType(source, R.id.tv_total_reduction_value, "field 'tvTotalReductionValue'", TextView.class);
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.view_info, "field 'viewInfo'", ConstraintLayout.class);
    target.tvJoinNumberTxt = Utils.findRequiredViewAsType(source, R.id.tv_join_number_txt, "field 'tvJoinNumberTxt'", TextView.class);
    target.tvJoinNumberValue = Utils.findRequiredViewAsType(source, R.id.tv_join_number_value, "field 'tvJoinNumberValue'", TextView.class);
    target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
    target.viewJoinNumber = Utils.findRequiredViewAsType(source, R.id.view_join_number, "field 'viewJoinNumber'", ConstraintLayout.class);
    target.tvJoinScaleTxt = Utils.findRequiredViewAsType(source, R.id.tv_join_scale_txt, "field 'tvJoinScaleTxt'", TextView.class);
    target.tvJoinScaleValue = Utils.findRequiredViewAsType(source, R.id.tv_join_scale_value, "field 'tvJoinScaleValue'", TextView.class);
    target.viewJoinScale = Utils.findRequiredViewAsType(source, R.id.view_join_scale, "field 'viewJoinScale'", ConstraintLayout.class);
    target.viewCompany = Utils.findRequiredViewAsType(source, R.id.view_company, "field 'viewCompany'", ConstraintLayout.class);
    // ivHead must be a RoundedImageView; GlideUtil loads the company logo into it.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // viewScroll is the view the share button captures as the report image.
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", NestedScrollView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // tvSaveImg carries the share click listener set in initView.
    target.tvSaveImg = Utils.findRequiredViewAsType(source, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
  }

  /**
   * Drops every view reference held by the dialog, then the binding's own reference to the dialog.
   */
  @Override
  public void unbind() {
    ShareCompanyReportDialog target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is released before the fields, so this object stops referring to the dialog.
    this.target = null;

    // The fields are nulled in the same order they were bound. After this, any dialog code that
    // reads them, such as the share click handler, would get null.
    target.iv1 = null;
    target.viewDashboard = null;
    target.tvAvSpeedValue = null;
    target.tvAvSpeedTxt = null;
    target.tvRideMileageTxt = null;
    target.tvRideMileageValue = null;
    target.tvTotalReductionTxt = null;
    target.tvTotalReductionValue = null;
    target.viewInfo = null;
    target.tvJoinNumberTxt = null;
    target.tvJoinNumberValue = null;
    target.tvTotalNumber = null;
    target.viewJoinNumber = null;
    target.tvJoinScaleTxt = null;
    target.tvJoinScaleValue = null;
    target.viewJoinScale = null;
    target.viewCompany = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.viewScroll = null;
    target.ivClose = null;
    target.tv1 = null;
    target.tvSaveImg = null;
    target.viewBottom = null;
  }
}
