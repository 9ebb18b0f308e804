/*
 * Copies MyQrCodeActivity's views into its fields and clears them again later. The one-argument
 * constructor searches the window's decor view and hands off to the two-argument constructor,
 * which looks up each id and checks its type. unbind() clears the target first and then every
 * field, and a repeated call throws.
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

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); null afterwards is how a second unbind() is detected.
   */
  private MyQrCodeActivity target;

  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    // Needs the activity's content already set, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", ConstraintLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    // ivHead has to be a RoundedImageView in the layout; any other class makes this lookup throw.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() hit the guard.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.viewTop = null;
    target.iv1 = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCompany = null;
    target.ivCode = null;
  }
}
