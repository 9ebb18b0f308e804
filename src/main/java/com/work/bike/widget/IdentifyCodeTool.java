/*
 * Runs a resend countdown on a verification-code button, in three colour styles. Each method
 * disables the TextView on subscribe and ticks once a second on the main thread, showing the
 * seconds left. When the count ends, it re-enables the view with retry text. The three pipelines
 * match except for their text colours, and only startTime sets a background.
 */
package com.work.bike.widget;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.work.bike.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class IdentifyCodeTool {
    public static void startTime(final TextView tvGetCode) {

        // interval fires at once and then every second with 0, 1, 2 and so on. take(59) keeps 0 to
        // 58, which the map turns into 60 down to 2. The label therefore goes from 60 to 2 over 58
        // s and completes right after the last tick, so 1 is never shown. interval ticks on a
        // background scheduler, hence observeOn for the view updates. doOnSubscribe runs on the
        // calling thread, so the caller must be on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(59)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // 时间一次减一
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // 倒计时开始，设置启动不可被点击，设置为灰色
                        tvGetCode.setEnabled(false);
                        // onComplete sets the same white, so at the end only the enabled state and
                        // the text change.
                        tvGetCode.setTextColor(Color.parseColor("#FFFFFF"));
                        // The grey background is set only here; startTimeRed and startTimeGrey leave
                        // the background as it is.
                        tvGetCode.setBackgroundResource(R.drawable.shape_c7ced8_5);

                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // 显示剩余秒数
                        tvGetCode.setText(aLong+"秒后重发");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // 计时完成
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("重新获取");
                        tvGetCode.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                });


    }
    /**
     * Same countdown as startTime, but the text stays red both while counting and after. The
     * background is left as the caller set it.
     */
    public static void startTimeRed(final TextView tvGetCode) {

        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(59)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // 时间一次减一
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // 倒计时开始，设置启动不可被点击
                        tvGetCode.setEnabled(false);
                        tvGetCode.setTextColor(Color.parseColor("#FF4545"));


                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // 显示剩余秒数
                        tvGetCode.setText(aLong+"秒后重发");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // 计时完成
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("重新获取");
                        tvGetCode.setTextColor(Color.parseColor("#FF4545"));
                    }
                });


    }
    /**
     * Same countdown, with grey text while counting. Once re-enabled, the text takes the
     * color_7052F3 resource, resolved through the view's own context.
     */
    public static void startTimeGrey(final TextView tvGetCode) {

        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(59)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // 时间一次减一
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // 倒计时开始，设置启动不可被点击，设置为灰色
                        tvGetCode.setEnabled(false);
                        tvGetCode.setTextColor(Color.parseColor("#999999"));
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // 显示剩余秒数
                        tvGetCode.setText(aLong+"秒后重发");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // 计时完成
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("重新获取");
                        tvGetCode.setTextColor(ContextCompat.getColor(tvGetCode.getContext(), R.color.color_7052F3));

                    }
                });


    }
}
