/*
 * Binds RideRecordDetailActivity's annotated view fields to the views in its layout and clears
 * them again. Lookups run in the constructor against the given root, which by default is the
 * window's decor view, so the content layout must already be in place. unbind reverses every
 * assignment.
 */
package com.work.bike.view.person;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

public class RideRecordDetailActivity_ViewBinding implements Unbinder {
  private RideRecordDetailActivity target;

  /**
   * Delegates with the decor view as the search root, which covers the whole window including the
   * content layout.
   */
  public RideRecordDetailActivity_ViewBinding(RideRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RideRecordDetailActivity_ViewBinding(RideRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view cannot be cast to the named class, so
    // the layout must contain all these ids with matching types. The quoted field name only labels
    // that error.
    target.tvMileageTotal = Utils.findRequiredViewAsType(source, R.id.tv_mileage_total, "field 'tvMileageTotal'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvCoTxt = Utils.findRequiredViewAsType(source, R.id.tv_co_txt, "field 'tvCoTxt'", TextView.class);
    target.tvCoValue = Utils.findRequiredViewAsType(source, R.id.tv_co_value, "field 'tvCoValue'", TextView.class);
    target.tvMaxSpeedTxt = Utils.findRequiredViewAsType(source, R.id.tv_max_speed_txt, "field 'tvMaxSpeedTxt'", TextView.class);
    target.tvMaxSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_max_speed_value, "field 'tvMaxSpeedValue'", TextView.class);
    target.tvIntegralTxt = Utils.findRequiredViewAsType(source, R.id.tv_integral_txt, "field 'tvIntegralTxt'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // viewStart, viewLine and viewEnd are bound as plain View, so a view of any type with these
    // ids is accepted.
    target.viewStart = Utils.findRequiredView(source, R.id.view_start, "field 'viewStart'");
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStartTxt = Utils.findRequiredViewAsType(source, R.id.tv_start_txt, "field 'tvStartTxt'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewEnd = Utils.findRequiredView(source, R.id.view_end, "field 'viewEnd'");
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEndTxt = Utils.findRequiredViewAsType(source, R.id.tv_end_txt, "field 'tvEndTxt'", TextView.class);
    // viewTime and viewInfo must be ConstraintLayout instances in the layout, or the cast check
    // fails.
    target.viewTime = Utils.findRequiredViewAsType(source, R.id.view_time, "field 'viewTime'", ConstraintLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.view_info, "field 'viewInfo'", ConstraintLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvRecordData = Utils.findRequiredViewAsType(source, R.id.tv_record_data, "field 'tvRecordData'", TextView.class);
  }

  /**
   * Each binding may be unbound once; after that target is null and a repeat call throws.
   */
  @Override
  public void unbind() {
    RideRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // after unbind. A field added above needs a matching line here.
    target.tvMileageTotal = null;
    target.tvType = null;
    target.tv1 = null;
    target.tvCoTxt = null;
    target.tvCoValue = null;
    target.tvMaxSpeedTxt = null;
    target.tvMaxSpeedValue = null;
    target.tvIntegralTxt = null;
    target.tvIntegral = null;
    target.viewStart = null;
    target.tvStartTime = null;
    target.tvStartTxt = null;
    target.viewLine = null;
    target.viewEnd = null;
    target.tvEndTime = null;
    target.tvEndTxt = null;
    target.viewTime = null;
    target.tvReason = null;
    target.viewInfo = null;
    target.tv2 = null;
    target.tvStatus = null;
    target.tv3 = null;
    target.tvRecordData = null;
  }
}
