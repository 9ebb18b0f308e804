/*
 * Connects ShareTodayRideDialog's view fields to the views of its layout and later disconnects
 * them. The two-argument constructor looks up each id under the source view with
 * Utils.findRequiredViewAsType, checks the view's class and writes the result straight into the
 * dialog's package-visible field. The one-argument constructor uses the dialog window's decor view
 * as that source. unbind nulls every one of those fields and drops its reference to the dialog.
 * The ids, field names and classes listed here must match the @BindView declarations in the dialog
 * one for one.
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

public class ShareTodayRideDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards, which is how a second unbind call
   * is detected.
   */
  private ShareTodayRideDialog target;

  /**
   * Searches from the window's decor view, so the dialog's layout must already be attached to its
   * window when this runs; otherwise the required lookups below fail.
   */
  public ShareTodayRideDialog_ViewBinding(ShareTodayRideDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareTodayRideDialog_ViewBinding(ShareTodayRideDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not found under source or the view is
    // not of the given class. The quoted field text only names the field in that error message.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    // The class check accepts DashboardView or a subclass, so the layout element for this id has
    // to be that widget.
    target.viewDashboard = Utils.findRequiredViewAsType(source, R.id.view_dashboard, "field 'viewDashboard'", DashboardView.class);
    target.tvAvSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_av_speed_value, "field 'tvAvSpeedValue'", TextView.class);
    target.tvAvSpeedTxt = Utils.findRequiredViewAsType(source, R.id.tv_av_speed_txt, "field 'tvAvSpeedTxt'", TextView.class);
    target.tvRideMileageTxt = Utils.findRequiredViewAsType(source, R.id.tv_ride_mileage_txt, "field 'tvRideMileageTxt'", TextView.class);
    target.tvRideMileageValue = Utils.findRequiredViewAsType(source, R.id.tv_ride_mileage_value, "field 'tvRideMileageValue'", TextView.class);
    target.tvTotalReductionTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_reduction_txt, "field 'tvTotalReductionTxt'", TextView.class);
    target.tvTotalReductionValue = Utils.findRequiredViewAsType(source, R.id.tv_total_reduction_value, "field 'tvTotalReductionValue'", TextView.class);
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.view_info, "field 'viewInfo'", ConstraintLayout.class);
    target.tvIntegralTxt = Utils.findRequiredViewAsType(source, R.id.tv_integral_txt, "field 'tvIntegralTxt'", TextView.class);
    target.tvIntegralValue = Utils.findRequiredViewAsType(source, R.id.tv_integral_value, "field 'tvIntegralValue'", TextView.class);
    target.viewIntegral = Utils.findRequiredViewAsType(source, R.id.view_integral, "field 'viewIntegral'", ConstraintLayout.class);
    target.tvRideTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_ride_time_txt, "field 'tvRideTimeTxt'", TextView.class);
    target.tvRideTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_ride_time_value, "field 'tvRideTimeValue'", TextView.class);
    target.viewRideTime = Utils.findRequiredViewAsType(source, R.id.view_ride_time, "field 'viewRideTime'", ConstraintLayout.class);
    target.tvMorningStartTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_morning_start_time_txt, "field 'tvMorningStartTimeTxt'", TextView.class);
    target.tvMorningStartTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_morning_start_time_value, "field 'tvMorningStartTimeValue'", TextView.class);
    target.viewMorningStartTime = Utils.findRequiredViewAsType(source, R.id.view_morning_start_time, "field 'viewMorningStartTime'", ConstraintLayout.class);
    target.tvMorningEndTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_morning_end_time_txt, "field 'tvMorningEndTimeTxt'", TextView.class);
    target.tvMorningEndTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_morning_end_time_value, "field 'tvMorningEndTimeValue'", TextView.class);
    target.viewMorningEndTime = Utils.findRequiredViewAsType(source, R.id.view_morning_end_time, "field 'viewMorningEndTime'", ConstraintLayout.class);
    target.tvAfternoonStartTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_start_time_txt, "field 'tvAfternoonStartTimeTxt'", TextView.class);
    target.tvAfternoonStartTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_start_time_value, "field 'tvAfternoonStartTimeValue'", TextView.class);
    target.viewAfternoonStartTime = Utils.findRequiredViewAsType(source, R.id.view_afternoon_start_time, "field 'viewAfternoonStartTime'", ConstraintLayout.class);
    target.tvAfternoonEndTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_end_time_txt, "field 'tvAfternoonEndTimeTxt'", TextView.class);
    target.tvAfternoonEndTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_end_time_value, "field 'tvAfternoonEndTimeValue'", TextView.class);
    target.viewAfternoonEndTime = Utils.findRequiredViewAsType(source, R.id.view_afternoon_end_time, "field 'viewAfternoonEndTime'", ConstraintLayout.class);
    // The layout element for iv_head has to be a RoundedImageView or a subclass for this class
    // check to pass.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // This is the view the dialog later captures as the shared image.
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", NestedScrollView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvSaveImg = Utils.findRequiredViewAsType(source, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShareTodayRideDialog target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding object holds
    // no dialog after this point.
    this.target = null;

    // Every field assigned in the constructor is reset here; a field added to the constructor must
    // also be added to this list, or the dialog keeps that view reference after unbind.
    target.iv1 = null;
    target.viewDashboard = null;
    target.tvAvSpeedValue = null;
    target.tvAvSpeedTxt = null;
    target.tvRideMileageTxt = null;
    target.tvRideMileageValue = null;
    target.tvTotalReductionTxt = null;
    target.tvTotalReductionValue = null;
    target.viewInfo = null;
    target.tvIntegralTxt = null;
    target.tvIntegralValue = null;
    target.viewIntegral = null;
    target.tvRideTimeTxt = null;
    target.tvRideTimeValue = null;
    target.viewRideTime = null;
    target.tvMorningStartTimeTxt = null;
    target.tvMorningStartTimeValue = null;
    target.viewMorningStartTime = null;
    target.tvMorningEndTimeTxt = null;
    target.tvMorningEndTimeValue = null;
    target.viewMorningEndTime = null;
    target.tvAfternoonStartTimeTxt = null;
    target.tvAfternoonStartTimeValue = null;
    target.viewAfternoonStartTime = null;
    target.tvAfternoonEndTimeTxt = null;
    target.tvAfternoonEndTimeValue = null;
    target.viewAfternoonEndTime = null;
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
