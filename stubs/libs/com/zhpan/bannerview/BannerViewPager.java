// Stand-in for BannerViewPager's com.zhpan.bannerview.BannerViewPager (auto-playing banner).
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner over the served ViewPager2: pages come from a {@link BaseBannerAdapter}; with auto-play
 * on, it moves to the next page every interval while attached, wrapping to the first.
 * Indicator and scroll-duration settings are accepted but draw nothing.
 */
public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay;
    private int interval = 3000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getItemCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Milliseconds between pages when auto-playing. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** 0 horizontal, 1 vertical (ViewPager2's orientations). */
    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    /**
     * The duration is ignored, so page changes keep ViewPager2's own smooth-scroll speed; the
     * library applies it to the page scroll.
     */
    public BannerViewPager<T> setScrollDuration(int duration) {
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(float gap) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(float normalWidth, float checkedWidth) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        return this;
    }

    /** Puts the adapter into the pager; pages follow with refreshData. */
    public void create() {
        adapter.setPageClickListener(pageClickListener);
        viewPager.setAdapter(adapter);
    }

    public void refreshData(List<T> data) {
        adapter.setData(new ArrayList<>(data));
        restartLoop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private void restartLoop() {
        handler.removeCallbacks(nextPage);
        if (autoPlay && adapter != null && isAttachedToWindow()) {
            handler.postDelayed(nextPage, interval);
        }
    }
}
