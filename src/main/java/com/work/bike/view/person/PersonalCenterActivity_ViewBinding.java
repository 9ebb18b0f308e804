/*
 * Binds each @BindView field of PersonalCenterActivity to its view in a given view tree and clears
 * those fields again on unbind. Construction looks up every id in the root and casts the view to
 * the field's declared type; unbind nulls the same fields and the stored target. The two lists
 * must stay in step with the activity's annotated fields: a field added there needs a line in both
 * places here.
 */
package com.work.bike.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;

/**
 * Holds the activity only between construction and unbind, which lets a repeated unbind be
 * detected.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the window's decor view as the root, which only finds these ids once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the quoted field, if the id is missing
    // or the view is not of the given class, so a layout lacking any of these ids stops binding at
    // that line.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    // The view with id iv_head must be a RoundedImageView, not a plain ImageView, or the type
    // check fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.viewIntegral = Utils.findRequiredViewAsType(source, R.id.view_integral, "field 'viewIntegral'", LinearLayout.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.viewMileage = Utils.findRequiredViewAsType(source, R.id.view_mileage, "field 'viewMileage'", LinearLayout.class);
    target.tvReduction = Utils.findRequiredViewAsType(source, R.id.tv_reduction, "field 'tvReduction'", TextView.class);
    target.viewReduction = Utils.findRequiredViewAsType(source, R.id.view_reduction, "field 'viewReduction'", LinearLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.viewSign = Utils.findRequiredViewAsType(source, R.id.view_sign, "field 'viewSign'", LinearLayout.class);
    target.viewUserInfo = Utils.findRequiredViewAsType(source, R.id.view_user_info, "field 'viewUserInfo'", ConstraintLayout.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tv_box, "field 'tvBox'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
    target.tvMessageCenter = Utils.findRequiredViewAsType(source, R.id.tv_message_center, "field 'tvMessageCenter'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    target.viewBtn = Utils.findRequiredViewAsType(source, R.id.view_btn, "field 'viewBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // activity.
    PersonalCenterActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they can be collected
    // along with the old view tree.
    target.ivBack = null;
    target.iv1 = null;
    target.ivHead = null;
    target.ivGender = null;
    target.ivQrCode = null;
    target.ivEdit = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvIntegral = null;
    target.viewIntegral = null;
    target.tvMileage = null;
    target.viewMileage = null;
    target.tvReduction = null;
    target.viewReduction = null;
    target.tvSign = null;
    target.viewSign = null;
    target.viewUserInfo = null;
    target.tvBox = null;
    target.tvReport = null;
    target.tvMessageCenter = null;
    target.tvAddress = null;
    target.tvFeedback = null;
    target.tvService = null;
    target.tvSetting = null;
    target.tvMyIntegral = null;
    target.viewBtn = null;
  }
}
