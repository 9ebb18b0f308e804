// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.MagicIndicator (tab indicator view).
//
// How to use (e.g. in com.example.common.indicator.TabUtils):
//   CommonNavigator navigator = new CommonNavigator(context);   // a row of equal-width TextView tabs
//   navigator.setTitles(titles);                                // List<String>, one tab per page
//   navigator.setTextColors(normalColor, selectedColor);        // optional, defaults grey / black
//   navigator.setTextSize(15);                                  // optional, in sp
//   navigator.setIndicatorColor(color);                         // optional line under the selected tab
//   navigator.setOnTabClickListener(index -> viewPager.setCurrentItem(index));
//   indicator.setNavigator(navigator);
//   ViewPagerHelper.bind(indicator, viewPager);                 // pager moves reach the tabs
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/** Hosts an {@link IPagerNavigator} and hands it the pager's scroll and selection events. */
public class MagicIndicator extends FrameLayout {

    private IPagerNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPagerNavigator getNavigator() {
        return navigator;
    }

    /** Shows {@code navigator} (when it is a view) as this indicator's only child. */
    public void setNavigator(IPagerNavigator navigator) {
        this.navigator = navigator;
        removeAllViews();
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
