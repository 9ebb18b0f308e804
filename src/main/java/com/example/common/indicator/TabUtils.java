package com.example.common.indicator;

import android.app.Activity;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.List;

/**
 * Tab rows for MagicIndicator.
 */
public class TabUtils {

    /**
     * Fills indicator with one equal-width tab per title, tied to viewPager both ways: tapping a
     * tab shows its page, and paging moves the selection and the line under it.
     */
    public static void getOrderTab(Activity activity, MagicIndicator indicator, List<String> titles, final ViewPager viewPager) {
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setTextSize(15);
        navigator.setTextColors(Color.parseColor("#999999"), Color.parseColor("#7052F3"));
        navigator.setIndicatorColor(Color.parseColor("#7052F3"));
        navigator.setTitles(titles);
        navigator.setOnTabClickListener(new CommonNavigator.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
