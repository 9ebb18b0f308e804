/*
 * Binds each view field of ShareUserReportDialog to the view with the matching id inside a root
 * view, then releases those references in unbind. Binding happens entirely in the constructor:
 * every field is looked up by id, checked against its declared type and assigned straight into the
 * dialog, so those fields cannot be private. The one-argument constructor searches the dialog
 * window's decor view, so the dialog's layout must already be in its window before this object is
 * built. The target reference is shared state: it is set on construction and cleared by the first
 * unbind, which rejects any later call.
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

public class ShareUserReportDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog until unbind; null here means the bindings were already cleared.
   */
  private ShareUserReportDialog target;

  /**
   * getWindow() must return a window whose content is already set, or every required lookup below
   * fails.
   */
  public ShareUserReportDialog_ViewBinding(ShareUserReportDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view can be passed here; each lookup searches only this view's subtree.
   */
  public ShareUserReportDialog_ViewBinding(ShareUserReportDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class, and the quoted text names the field in that message, so a layout
    // lacking any of these 31 ids fails at this point rather than later.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    // The layout must declare this id with DashboardView itself or a subclass; a plain View fails
    // the type check.
    target.viewDashboard = Utils.findRequiredViewAsType(source, R.id.view_dashboard, "field 'viewDashboard'", DashboardView.class);
    target.tvAvSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_av_speed_value, "field 'tvAvSpeedValue'", TextView.class);
    target.tvAvSpeedTxt = Utils.findRequiredViewAsType(source, R.id.tv_av_speed_txt, "field 'tvAvSpeedTxt'", TextView.class);
    target.tvRideMileageTxt = Utils.findRequiredViewAsType(source, R.id.tv_ride_mileage_txt, "field 'tvRideMileageTxt'", TextView.class);
    target.tvRideMileageValue = Utils.findRequiredViewAsType(source, R.id.tv_ride_mileage_value, "field 'tvRideMileageValue'", TextView.class);
    target.tvTotalReductionTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_reduction_txt, "field 'tvTotalReductionTxt'", TextView.class);
    target.tvTotalReductionValue = Utils.findRequiredViewAsType(source, R.id.tv_total_reduction_value, "field 'tvTotalReductionValue'", TextView.class);
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.view_info, "field 'viewInfo'", ConstraintLayout.class);
    target.tvRideTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_ride_time_txt, "field 'tvRideTimeTxt'", TextView.class);
    target.tvRideTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_ride_time_value, "field 'tvRideTimeValue'", TextView.class);
    target.viewRideTime = Utils.findRequiredViewAsType(source, R.id.view_ride_time, "field 'viewRideTime'", ConstraintLayout.class);
    target.tvEffectiveSignTxt = Utils.findRequiredViewAsType(source, R.id.tv_effective_sign_txt, "field 'tvEffectiveSignTxt'", TextView.class);
    target.tvEffectiveSignValue = Utils.findRequiredViewAsType(source, R.id.tv_effective_sign_value, "field 'tvEffectiveSignValue'", TextView.class);
    target.viewEffectiveSign = Utils.findRequiredViewAsType(source, R.id.view_effective_sign, "field 'viewEffectiveSign'", ConstraintLayout.class);
    target.tvMileageCompanyRankTxt = Utils.findRequiredViewAsType(source, R.id.tv_mileage_company_rank_txt, "field 'tvMileageCompanyRankTxt'", TextView.class);
    target.tvMileageCompanyRankValue = Utils.findRequiredViewAsType(source, R.id.tv_mileage_company_rank_value, "field 'tvMileageCompanyRankValue'", TextView.class);
    target.viewMileageCompanyRank = Utils.findRequiredViewAsType(source, R.id.view_mileage_company_rank, "field 'viewMileageCompanyRank'", ConstraintLayout.class);
    target.tvMileagePlatformRankTxt = Utils.findRequiredViewAsType(source, R.id.tv_mileage_platform_rank_txt, "field 'tvMileagePlatformRankTxt'", TextView.class);
    target.tvMileagePlatformRankValue = Utils.findRequiredViewAsType(source, R.id.tv_mileage_platform_rank_value, "field 'tvMileagePlatformRankValue'", TextView.class);
    target.viewMileagePlatformRank = Utils.findRequiredViewAsType(source, R.id.view_mileage_platform_rank, "field 'viewMileagePlatformRank'", ConstraintLayout.class);
    target.viewPerson = Utils.findRequiredViewAsType(source, R.id.view_person, "field 'viewPerson'", ConstraintLayout.class);
    // The layout must use RoundedImageView or a subclass for this id; an ordinary ImageView fails
    // the type check.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", NestedScrollView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvSaveImg = Utils.findRequiredViewAsType(source, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
    // After this line every field is non-null, so the dialog can use all of them without null
    // checks until unbind.
    target.tvCompanyRanking = Utils.findRequiredViewAsType(source, R.id.tv_company_ranking, "field 'tvCompanyRanking'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local first so the fields can still be cleared after
    // this.target is nulled.
    ShareUserReportDialog target = this.target;
    // A second unbind ends up here, because the first one cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a repeat call fails fast at the check above.
    this.target = null;

    // Nulling every field lets the view tree be released with the dialog, but any dialog code that
    // touches these fields after unbind will throw NullPointerException.
    target.iv1 = null;
    target.viewDashboard = null;
    target.tvAvSpeedValue = null;
    target.tvAvSpeedTxt = null;
    target.tvRideMileageTxt = null;
    target.tvRideMileageValue = null;
    target.tvTotalReductionTxt = null;
    target.tvTotalReductionValue = null;
    target.viewInfo = null;
    target.tvRideTimeTxt = null;
    target.tvRideTimeValue = null;
    target.viewRideTime = null;
    target.tvEffectiveSignTxt = null;
    target.tvEffectiveSignValue = null;
    target.viewEffectiveSign = null;
    target.tvMileageCompanyRankTxt = null;
    target.tvMileageCompanyRankValue = null;
    target.viewMileageCompanyRank = null;
    target.tvMileagePlatformRankTxt = null;
    target.tvMileagePlatformRankValue = null;
    target.viewMileagePlatformRank = null;
    target.viewPerson = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.viewScroll = null;
    target.ivClose = null;
    target.tv1 = null;
    target.tvSaveImg = null;
    target.viewBottom = null;
    target.tvCompanyRanking = null;
  }
}
