/*
 * Fills RideCountdownDialog's ivCountdownGif from the dialog's view tree and clears it again on
 * unbind.
 */
package com.work.bike.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.work.bike.R;

import pl.droidsonroids.gif.GifImageView;

public class RideCountdownDialog_ViewBinding implements Unbinder {
  private RideCountdownDialog target;

  /**
   * Uses the window's decor view as the root, so the id is searched across the whole dialog
   * window.
   */
  public RideCountdownDialog_ViewBinding(RideCountdownDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RideCountdownDialog_ViewBinding(RideCountdownDialog target, View source) {
    this.target = target;

    target.ivCountdownGif = Utils.findRequiredViewAsType(source, R.id.iv_countdown_gif, "field 'ivCountdownGif'", GifImageView.class);
  }

  @Override
  public void unbind() {
    RideCountdownDialog target = this.target;
    // One binding unbinds once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountdownGif = null;
  }
}
