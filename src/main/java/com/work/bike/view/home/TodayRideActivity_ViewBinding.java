/*
 * Connects each annotated field of TodayRideActivity to its view by resource id, and clears those
 * fields again. The constructor resolves every id under a root view and casts it to the field's
 * type. unbind nulls the same fields and forgets the activity, and it may be called only once.
 */
package com.work.bike.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;
import com.work.bike.widget.DashboardView;

public class TodayRideActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which also serves as the marker
   * that bindings are gone.
   */
  private TodayRideActivity target;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content layout
   * can be found.
   */
  public TodayRideActivity_ViewBinding(TodayRideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong class fails at construction
   * instead of leaving a null field.
   */
  public TodayRideActivity_ViewBinding(TodayRideActivity target, View source) {
    this.target = target;

    // The quoted field description is only used to name the field in the error raised when a
    // lookup fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", ConstraintLayout.class);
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
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  /**
   * Drops references to every bound view so they can be released with the layout.
   */
  @Override
  public void unbind() {
    TodayRideActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that touches these fields, such as a late network
    // callback, sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.viewTop = null;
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
    target.tvShare = null;
  }
}
