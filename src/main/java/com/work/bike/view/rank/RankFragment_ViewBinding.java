/*
 * Binds twenty-three views of a RankFragment's layout into the fragment's fields and later clears
 * them again. The constructor looks each view up by id under the given root view and stores it
 * with its declared type, and unbind drops those references; unbind may run only once per binding.
 * The caller must pass the fragment's inflated root as source, because no constructor here finds a
 * root on its own.
 */
package com.work.bike.view.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;

public class RankFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private RankFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class makes findRequiredViewAsType
   * throw, and the description string such as "field 'tvTitle'" names the field in the message.
   * Lookups run in order, so fields after a failing one stay unset.
   */
  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    // Ids and field names mirror each other, so renaming a layout id means changing it here and
    // matching the field in unbind.
    target.tvTypeWeek = Utils.findRequiredViewAsType(source, R.id.tv_type_week, "field 'tvTypeWeek'", TextView.class);
    target.tvTypeReduction = Utils.findRequiredViewAsType(source, R.id.tv_type_reduction, "field 'tvTypeReduction'", TextView.class);
    target.tvTypeCompany = Utils.findRequiredViewAsType(source, R.id.tv_type_company, "field 'tvTypeCompany'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRankBg = Utils.findRequiredViewAsType(source, R.id.iv_rank_bg, "field 'ivRankBg'", ImageView.class);
    target.ivRankBg1 = Utils.findRequiredViewAsType(source, R.id.iv_rank_bg_1, "field 'ivRankBg1'", ImageView.class);
    // Slots 1, 2 and 3 each bind a background, a head, a name and a distance view; the head views
    // must be RoundedImageView in the layout, not plain ImageView, or the type check fails.
    target.ivRankHead1 = Utils.findRequiredViewAsType(source, R.id.iv_rank_head_1, "field 'ivRankHead1'", RoundedImageView.class);
    target.tvRankName1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_1, "field 'tvRankName1'", TextView.class);
    target.tvRankDistance1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_distance_1, "field 'tvRankDistance1'", TextView.class);
    target.ivRankBg2 = Utils.findRequiredViewAsType(source, R.id.iv_rank_bg_2, "field 'ivRankBg2'", ImageView.class);
    target.ivRankHead2 = Utils.findRequiredViewAsType(source, R.id.iv_rank_head_2, "field 'ivRankHead2'", RoundedImageView.class);
    target.tvRankName2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_2, "field 'tvRankName2'", TextView.class);
    target.tvRankDistance2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_distance_2, "field 'tvRankDistance2'", TextView.class);
    target.ivRankBg3 = Utils.findRequiredViewAsType(source, R.id.iv_rank_bg_3, "field 'ivRankBg3'", ImageView.class);
    target.ivRankHead3 = Utils.findRequiredViewAsType(source, R.id.iv_rank_head_3, "field 'ivRankHead3'", RoundedImageView.class);
    target.tvRankName3 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_3, "field 'tvRankName3'", TextView.class);
    target.tvRankDistance3 = Utils.findRequiredViewAsType(source, R.id.tv_rank_distance_3, "field 'tvRankDistance3'", TextView.class);
    target.tvUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_unit_3, "field 'tvUnit3'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_total_distance, "field 'tvTotalDistance'", TextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit_1, "field 'tvUnit1'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit_2, "field 'tvUnit2'", TextView.class);
  }

  /**
   * Clearing this.target before nulling the fields means a repeat call sees null and throws
   * "Bindings already cleared." instead of running again.
   */
  @Override
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the fragment keeps no reference to the old view
    // tree; a field added to the constructor needs a matching line here.
    target.tvTypeWeek = null;
    target.tvTypeReduction = null;
    target.tvTypeCompany = null;
    target.iv1 = null;
    target.tvTitle = null;
    target.ivRankBg = null;
    target.ivRankBg1 = null;
    target.ivRankHead1 = null;
    target.tvRankName1 = null;
    target.tvRankDistance1 = null;
    target.ivRankBg2 = null;
    target.ivRankHead2 = null;
    target.tvRankName2 = null;
    target.tvRankDistance2 = null;
    target.ivRankBg3 = null;
    target.ivRankHead3 = null;
    target.tvRankName3 = null;
    target.tvRankDistance3 = null;
    target.tvUnit3 = null;
    target.tv1 = null;
    target.tvTotalDistance = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
  }
}
