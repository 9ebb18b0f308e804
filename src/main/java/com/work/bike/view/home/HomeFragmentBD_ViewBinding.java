package com.work.bike.view.home;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;
import com.work.bike.widget.pullextend.ExtendListHeader;
import com.work.bike.widget.pullextend.PullExtendLayout;
import com.zhpan.bannerview.BannerViewPager;

public class HomeFragmentBD_ViewBinding implements Unbinder {
  private HomeFragmentBD target;

  /**
   * Must run on the main thread. Every lookup is required: a missing id or another view type
   * throws IllegalStateException.
   */
  @UiThread
  public HomeFragmentBD_ViewBinding(HomeFragmentBD target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvShareTrip = Utils.findRequiredViewAsType(source, R.id.tv_share_trip, "field 'tvShareTrip'", TextView.class);
    target.tvHowPlay = Utils.findRequiredViewAsType(source, R.id.tv_how_play, "field 'tvHowPlay'", TextView.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.viewExtendHead = Utils.findRequiredViewAsType(source, R.id.view_extend_head, "field 'viewExtendHead'", ExtendListHeader.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerViewPager.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.viewPullExtend = Utils.findRequiredViewAsType(source, R.id.view_pull_extend, "field 'viewPullExtend'", PullExtendLayout.class);
    target.meterTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'meterTime'", Chronometer.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTripDist = Utils.findRequiredViewAsType(source, R.id.tv_trip_dist, "field 'tvTripDist'", TextView.class);
    target.viewTotalDistance = Utils.findRequiredViewAsType(source, R.id.view_total_distance, "field 'viewTotalDistance'", ConstraintLayout.class);
    target.tvTotalDistanceTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_distance_txt, "field 'tvTotalDistanceTxt'", TextView.class);
    target.tvTotalDistanceValue = Utils.findRequiredViewAsType(source, R.id.tv_total_distance_value, "field 'tvTotalDistanceValue'", TextView.class);
    target.viewTotalReduction = Utils.findRequiredViewAsType(source, R.id.view_total_reduction, "field 'viewTotalReduction'", ConstraintLayout.class);
    target.tvTotalReductionTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_reduction_txt, "field 'tvTotalReductionTxt'", TextView.class);
    target.tvTotalReductionValue = Utils.findRequiredViewAsType(source, R.id.tv_total_reduction_value, "field 'tvTotalReductionValue'", TextView.class);
    target.viewCompanyRank = Utils.findRequiredViewAsType(source, R.id.view_company_rank, "field 'viewCompanyRank'", ConstraintLayout.class);
    target.tvCompanyRankTxt = Utils.findRequiredViewAsType(source, R.id.tv_company_rank_txt, "field 'tvCompanyRankTxt'", TextView.class);
    target.tvCompanyRankValue = Utils.findRequiredViewAsType(source, R.id.tv_company_rank_value, "field 'tvCompanyRankValue'", TextView.class);
    target.tvCompanyRanking = Utils.findRequiredViewAsType(source, R.id.tv_company_ranking, "field 'tvCompanyRanking'", TextView.class);
    target.viewPersonRank = Utils.findRequiredViewAsType(source, R.id.view_person_rank, "field 'viewPersonRank'", ConstraintLayout.class);
    target.tvPersonRankTxt = Utils.findRequiredViewAsType(source, R.id.tv_person_rank_txt, "field 'tvPersonRankTxt'", TextView.class);
    target.tvPersonRankValue = Utils.findRequiredViewAsType(source, R.id.tv_person_rank_value, "field 'tvPersonRankValue'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Overrides must call super, or the view fields keep pointing at the old hierarchy.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentBD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvShareTrip = null;
    target.tvHowPlay = null;
    target.bmapView = null;
    target.viewExtendHead = null;
    target.bannerAds = null;
    target.iv1 = null;
    target.iv2 = null;
    target.viewPullExtend = null;
    target.meterTime = null;
    target.ivHead = null;
    target.tvStatus = null;
    target.tvTripDist = null;
    target.viewTotalDistance = null;
    target.tvTotalDistanceTxt = null;
    target.tvTotalDistanceValue = null;
    target.viewTotalReduction = null;
    target.tvTotalReductionTxt = null;
    target.tvTotalReductionValue = null;
    target.viewCompanyRank = null;
    target.tvCompanyRankTxt = null;
    target.tvCompanyRankValue = null;
    target.tvCompanyRanking = null;
    target.viewPersonRank = null;
    target.tvPersonRankTxt = null;
    target.tvPersonRankValue = null;
    target.tvTitle = null;
  }
}
