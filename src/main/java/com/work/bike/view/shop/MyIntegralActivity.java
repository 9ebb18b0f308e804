/*
 * Hosts three IntegralLogFragment pages in a ViewPager with a tab indicator: one with an empty
 * type, one with ride_score and one with available_score. initData builds the titles and fragments
 * in matching order and hands the fragments to CommonPagerAdapter. TabUtils.getOrderTab then ties
 * the indicator to the pager. The base title bar is hidden, and the layout's own back button
 * finishes the activity.
 */
package com.work.bike.view.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.example.common.indicator.TabUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyIntegralActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    private List<Fragment> fragments = new ArrayList<>();
    private CommonPagerAdapter pagerAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyIntegralActivity.class));
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }

    @Override
    public void initData() {
        // Titles are matched to fragments by index, so both lists must keep the same order and
        // length.
        List<String> titles = Arrays.asList("总积分", "骑行积分", "可用积分");
        fragments.add(IntegralLogFragment.getInstance(""));
        fragments.add(IntegralLogFragment.getInstance("ride_score"));
        fragments.add(IntegralLogFragment.getInstance("available_score"));
        // With all three pages kept offscreen, switching tabs does not destroy a page along with
        // its loaded list and chosen month.
        viewpager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        TabUtils.getOrderTab(mActivity, indicator, titles, viewpager);
        // Opens on the first page without a scroll animation.
        viewpager.setCurrentItem(0, false);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_integral;
    }
}
