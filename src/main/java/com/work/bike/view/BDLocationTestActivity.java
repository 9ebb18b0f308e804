package com.work.bike.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.base.core.ui.BaseActivity;
import com.work.bike.R;

import java.util.Locale;

/**
 * Location check screen: lists the fixes the Baidu location client delivers, one a second.
 */
public class BDLocationTestActivity extends BaseActivity {
    private LocationClient locationClient;
    private TextView tvLocation;

    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            tvLocation.append(String.format(Locale.ENGLISH, "%s %.6f, %.6f  %.1f km/h\n",
                    location.getLocType() == BDLocation.TypeGpsLocation ? "GPS" : "网络",
                    location.getLatitude(), location.getLongitude(), location.getSpeed()));
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, BDLocationTestActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bd_location_test;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("定位测试");
        tvLocation = findViewById(R.id.tv_location);
    }

    @Override
    public void initData() {
        try {
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setScanSpan(1000);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(listener);
            locationClient.start();
        } catch (Exception e) {
            tvLocation.setText("定位失败：" + e.getMessage());
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(listener);
        }
        super.onDestroy();
    }
}
