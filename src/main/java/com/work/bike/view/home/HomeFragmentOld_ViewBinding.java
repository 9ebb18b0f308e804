/*
 * Looks up the views that HomeFragmentOld uses in a given root view and stores each one in the
 * fragment's fields, then clears those fields on unbind. The constructor takes the fragment and
 * its inflated root and resolves every listed id. It keeps the fragment so that unbind can reach
 * it later. An instance can be unbound only once, and the root must already contain every id.
 */
package com.work.bike.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;
import com.work.bike.widget.pullextend.ExtendListHeader;
import com.work.bike.widget.pullextend.PullExtendLayout;
import com.zhpan.bannerview.BannerViewPager;

public class HomeFragmentOld_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind, and is null afterwards. A null here
   * is how unbind detects a repeated call.
   */
  private HomeFragmentOld target;

  @UiThread
  public HomeFragmentOld_ViewBinding(HomeFragmentOld target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. A missing view, or
    // one of another type, raises an exception that names the field from the description string.
    // Later lines then never run, so fields bound before the failure stay set.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tvTripDist = Utils.findRequiredViewAsType(source, R.id.tv_trip_dist, "field 'tvTripDist'", TextView.class);
    target.tvShareTrip = Utils.findRequiredViewAsType(source, R.id.tv_share_trip, "field 'tvShareTrip'", TextView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerViewPager.class);
    target.tvTotalDistanceTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_distance_txt, "field 'tvTotalDistanceTxt'", TextView.class);
    target.tvTotalDistanceValue = Utils.findRequiredViewAsType(source, R.id.tv_total_distance_value, "field 'tvTotalDistanceValue'", TextView.class);
    // The statistic containers are bound as ConstraintLayout, so the layout must declare them as
    // that class or a subclass.
    target.viewTotalDistance = Utils.findRequiredViewAsType(source, R.id.view_total_distance, "field 'viewTotalDistance'", ConstraintLayout.class);
    target.tvTotalReductionTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_reduction_txt, "field 'tvTotalReductionTxt'", TextView.class);
    target.tvTotalReductionValue = Utils.findRequiredViewAsType(source, R.id.tv_total_reduction_value, "field 'tvTotalReductionValue'", TextView.class);
    target.viewTotalReduction = Utils.findRequiredViewAsType(source, R.id.view_total_reduction, "field 'viewTotalReduction'", ConstraintLayout.class);
    target.tvPersonRankTxt = Utils.findRequiredViewAsType(source, R.id.tv_person_rank_txt, "field 'tvPersonRankTxt'", TextView.class);
    target.tvPersonRankValue = Utils.findRequiredViewAsType(source, R.id.tv_person_rank_value, "field 'tvPersonRankValue'", TextView.class);
    target.viewPersonRank = Utils.findRequiredViewAsType(source, R.id.view_person_rank, "field 'viewPersonRank'", ConstraintLayout.class);
    target.tvCompanyRankTxt = Utils.findRequiredViewAsType(source, R.id.tv_company_rank_txt, "field 'tvCompanyRankTxt'", TextView.class);
    target.tvCompanyRankValue = Utils.findRequiredViewAsType(source, R.id.tv_company_rank_value, "field 'tvCompanyRankValue'", TextView.class);
    target.viewCompanyRank = Utils.findRequiredViewAsType(source, R.id.view_company_rank, "field 'viewCompanyRank'", ConstraintLayout.class);
    target.tvHowPlay = Utils.findRequiredViewAsType(source, R.id.tv_how_play, "field 'tvHowPlay'", TextView.class);
    // These two fields use the project's own pull-extend widgets, so their layout tags must match
    // ExtendListHeader and PullExtendLayout exactly.
    target.viewExtendHead = Utils.findRequiredViewAsType(source, R.id.view_extend_head, "field 'viewExtendHead'", ExtendListHeader.class);
    target.viewPullExtend = Utils.findRequiredViewAsType(source, R.id.view_pull_extend, "field 'viewPullExtend'", PullExtendLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentOld target = this.target;
    // The first unbind nulled target, so a second call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the fragment once this
    // method returns.
    this.target = null;

    // Nulling each field lets the views be released while the fragment object lives on. The
    // fragment must not use these fields after unbind.
    target.ivHead = null;
    target.tvStatus = null;
    target.iv1 = null;
    target.tvTitle = null;
    target.iv2 = null;
    target.tvTripDist = null;
    target.tvShareTrip = null;
    target.bannerAds = null;
    target.tvTotalDistanceTxt = null;
    target.tvTotalDistanceValue = null;
    target.viewTotalDistance = null;
    target.tvTotalReductionTxt = null;
    target.tvTotalReductionValue = null;
    target.viewTotalReduction = null;
    target.tvPersonRankTxt = null;
    target.tvPersonRankValue = null;
    target.viewPersonRank = null;
    target.tvCompanyRankTxt = null;
    target.tvCompanyRankValue = null;
    target.viewCompanyRank = null;
    target.tvHowPlay = null;
    target.viewExtendHead = null;
    target.viewPullExtend = null;
  }
}
