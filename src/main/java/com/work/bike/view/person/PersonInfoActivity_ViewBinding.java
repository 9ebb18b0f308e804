/*
 * Copies PersonInfoActivity's twenty views into its fields and clears them again later. The
 * one-argument constructor searches the window's decor view and hands off to the two-argument
 * constructor, which resolves each id, checking its class where the field is typed narrower than
 * View. PersonInfoActivity.onCreate calls ButterKnife.bind(this), and that call builds this
 * binding with the decor view as the source, after super.onCreate has run. unbind() clears the
 * target and then each field, and throws if the bindings have already been cleared.
 */
package com.work.bike.view.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind(); null afterwards is the signal that the
   * bindings were already cleared.
   */
  private PersonInfoActivity target;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // The decor view spans the whole window, so every id below must be present in
    // activity_person_info once it has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws an exception whose message names the
    // quoted field.
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.ivHeadMore = Utils.findRequiredViewAsType(source, R.id.iv_head_more, "field 'ivHeadMore'", ImageView.class);
    target.viewHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", ConstraintLayout.class);
    // viewLine1 is declared as a plain View, so it is only checked for existence and needs no
    // cast.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.tvNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_name_txt, "field 'tvNameTxt'", TextView.class);
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvNameValue'", TextView.class);
    target.tvUidTxt = Utils.findRequiredViewAsType(source, R.id.tv_uid_txt, "field 'tvUidTxt'", TextView.class);
    target.tvUidValue = Utils.findRequiredViewAsType(source, R.id.tv_uid_value, "field 'tvUidValue'", TextView.class);
    target.tvCompanyTxt = Utils.findRequiredViewAsType(source, R.id.tv_company_txt, "field 'tvCompanyTxt'", TextView.class);
    target.tvCompanyValue = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompanyValue'", TextView.class);
    target.tvInviteCodeTxt = Utils.findRequiredViewAsType(source, R.id.tv_invite_code_txt, "field 'tvInviteCodeTxt'", TextView.class);
    target.tvInviteCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_invite_code_value, "field 'tvInviteCodeValue'", TextView.class);
    target.tvPhoneTxt = Utils.findRequiredViewAsType(source, R.id.tv_phone_txt, "field 'tvPhoneTxt'", TextView.class);
    target.tvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhoneValue'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // tvSexValue and tvNicknameValue receive the activity's click listeners, and imgHead receives
    // the avatar image loaded by Glide.
    target.tvSexValue = Utils.findRequiredViewAsType(source, R.id.tv_sex_value, "field 'tvSexValue'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvNicknameValue = Utils.findRequiredViewAsType(source, R.id.tv_nickname_value, "field 'tvNicknameValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any second call fails at the guard above and never reaches the
    // field assignments.
    this.target = null;

    // After this the activity's view fields are null, so any callback that still runs later, such
    // as a finished update request, would find null labels.
    target.tvHead = null;
    target.imgHead = null;
    target.ivHeadMore = null;
    target.viewHead = null;
    target.viewLine1 = null;
    target.tvNameTxt = null;
    target.tvNameValue = null;
    target.tvUidTxt = null;
    target.tvUidValue = null;
    target.tvCompanyTxt = null;
    target.tvCompanyValue = null;
    target.tvInviteCodeTxt = null;
    target.tvInviteCodeValue = null;
    target.tvPhoneTxt = null;
    target.tvPhoneValue = null;
    target.tvSex = null;
    target.tvSexValue = null;
    target.tvNickname = null;
    target.tvNicknameValue = null;
  }
}
