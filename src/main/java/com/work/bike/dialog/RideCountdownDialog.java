package com.work.bike.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.work.bike.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 骑行开始倒计时
 */
public class RideCountdownDialog extends BaseDialog {
    private CountDownTimer timer;

    @BindView(R.id.iv_countdown_gif)
    GifImageView ivCountdownGif;

    private Onclick onclick;

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }


    public RideCountdownDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected void initView() {
        countDown();
    }

    private void countDown() {
        // The timer runs 4000 ms with 1000 ms ticks. Ticks do nothing, so the dialog's only job is
        // to call onConfirm and close about four seconds after initView, unless it closes first.
        timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The listener runs before dismiss. setOnclick must be called before the countdown
                // ends, because onclick is used without a null check.
                onclick.onConfirm();
                dismiss();
            }
        };
        timer.start();
    }


    /** Closed by the user or with its screen, the dialog starts nothing. */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_ride_countdown;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected boolean isHeightMach() {
        return true;
    }


    public interface Onclick {
        void onConfirm();
    }
}
