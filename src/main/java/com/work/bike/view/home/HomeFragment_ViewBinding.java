/*
 * Assigns HomeFragment's view fields from a root view and later clears them. The constructor keeps
 * the fragment and fills each field with a required lookup by id. unbind nulls the stored fragment
 * first and then every field it set. A second unbind throws. The root must hold every id below
 * with a compatible view class, or construction stops at the first mismatch.
 */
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;
import com.work.bike.widget.pullextend.ExtendListHeader;
import com.work.bike.widget.pullextend.PullExtendLayout;
import com.zhpan.bannerview.BannerViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. It is null after unbind, and that null marks the
   * binding as spent.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // A lookup that fails throws with the quoted field name and skips all later lookups, so any
    // fields bound before it keep their views.
    target.viewExtendHead = Utils.findRequiredViewAsType(source, R.id.view_extend_head, "field 'viewExtendHead'", ExtendListHeader.class);
    // The head image here is bound as a RoundedImageView, so the layout view with this id must be
    // that class or a subclass.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tvTripDist = Utils.findRequiredViewAsType(source, R.id.tv_trip_dist, "field 'tvTripDist'", TextView.class);
    target.tvShareTrip = Utils.findRequiredViewAsType(source, R.id.tv_share_trip, "field 'tvShareTrip'", TextView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerViewPager.class);
    target.tvTotalDistanceTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_distance_txt, "field 'tvTotalDistanceTxt'", TextView.class);
    target.tvTotalDistanceValue = Utils.findRequiredViewAsType(source, R.id.tv_total_distance_value, "field 'tvTotalDistanceValue'", TextView.class);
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
    target.viewPullExtend = Utils.findRequiredViewAsType(source, R.id.view_pull_extend, "field 'viewPullExtend'", PullExtendLayout.class);
    // The id named time fills meterTime, so the layout must declare a Chronometer, or a subclass,
    // under that id.
    target.meterTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'meterTime'", Chronometer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Rejects a repeated unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer points at the fragment once
    // this returns.
    this.target = null;

    // Every field that the constructor set is nulled, so the fragment keeps no view references.
    // The fragment must not read these fields after unbind.
    target.viewExtendHead = null;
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
    target.viewPullExtend = null;
    // This is the last bound field, so after this line the fragment holds none of the views it was
    // given.
    target.meterTime = null;
  }
}
