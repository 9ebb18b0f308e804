/*
 * Looks up each view of the ride report screen by its resource ID and stores it in the matching
 * field of a RideReportActivity, then clears those same fields again in unbind. The one-argument
 * constructor uses the activity window's decor view as the search root and hands off to the
 * two-argument one, which does all the lookups in one pass. The instance keeps the activity in
 * target between the two steps, and unbind can succeed only once, because it clears target. Every
 * field assigned in the constructor is set back to null in unbind, so the two lists must be
 * changed together when a view is added or removed.
 */
package com.work.bike.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;
import com.work.bike.widget.DashboardView;

public class RideReportActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind and null afterwards, which is how unbind detects a
     * repeated call.
     */
    private RideReportActivity target;

    /**
     * Searches the whole window content, so it must run after the activity's layout has been set;
     * before that the IDs are absent and the first lookup throws.
     */
    public RideReportActivity_ViewBinding(RideReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup uses Butterknife's findRequiredViewAsType, which throws an exception naming the
     * quoted field when the ID is not found under source or the view is not of the given class.
     * Construction stops at the first such failure, leaving the earlier fields set and the later
     * ones untouched.
     */
    public RideReportActivity_ViewBinding(RideReportActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", ConstraintLayout.class);
        // DashboardView is this app's own widget class, so the layout must declare that type or a
        // subclass under view_dashboard for the type check to pass.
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
        target.tvJoinNumberTxt = Utils.findRequiredViewAsType(source, R.id.tv_join_number_txt, "field 'tvJoinNumberTxt'", TextView.class);
        target.tvJoinNumberValue = Utils.findRequiredViewAsType(source, R.id.tv_join_number_value, "field 'tvJoinNumberValue'", TextView.class);
        target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
        target.viewJoinNumber = Utils.findRequiredViewAsType(source, R.id.view_join_number, "field 'viewJoinNumber'", ConstraintLayout.class);
        target.tvJoinScaleTxt = Utils.findRequiredViewAsType(source, R.id.tv_join_scale_txt, "field 'tvJoinScaleTxt'", TextView.class);
        target.tvJoinScaleValue = Utils.findRequiredViewAsType(source, R.id.tv_join_scale_value, "field 'tvJoinScaleValue'", TextView.class);
        target.viewJoinScale = Utils.findRequiredViewAsType(source, R.id.view_join_scale, "field 'viewJoinScale'", ConstraintLayout.class);
        target.viewCompany = Utils.findRequiredViewAsType(source, R.id.view_company, "field 'viewCompany'", ConstraintLayout.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tvCompanyRanking = Utils.findRequiredViewAsType(source, R.id.tv_company_ranking, "field 'tvCompanyRanking'", TextView.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local and the field is cleared before the views are
        // released, so this binding stops holding the activity while the remaining statements
        // still reach it through the local.
        RideReportActivity target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the activity's references to its view tree; activity code
        // that reads these fields after unbind gets null.
        target.ivBack = null;
        target.tvCompany = null;
        target.tvPerson = null;
        target.viewTitle = null;
        target.tvRight = null;
        target.viewTop = null;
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
        target.tvJoinNumberTxt = null;
        target.tvJoinNumberValue = null;
        target.tvTotalNumber = null;
        target.viewJoinNumber = null;
        target.tvJoinScaleTxt = null;
        target.tvJoinScaleValue = null;
        target.viewJoinScale = null;
        target.viewCompany = null;
        target.tvShare = null;
        target.tvCompanyRanking = null;
    }
}
