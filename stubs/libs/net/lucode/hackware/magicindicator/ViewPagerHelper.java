// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.ViewPagerHelper.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/** Ties a {@link MagicIndicator} to a {@link ViewPager}. */
public class ViewPagerHelper {

    /** Forwards the pager's scroll, selection and state changes to the indicator. */
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
