/*
 * Shows a live speed reading worked out from GPS fixes, and animates a dashboard when it is
 * tapped. initData registers the activity for GPS updates and starts speedTask. onLocationChanged
 * only records the newest coordinates. speedTask runs every 3 seconds, measures the distance from
 * the previous sample, turns it into a three-sample moving average in km/h through speedCalc, and
 * shows the result. The coordinate fields and speedQueue are shared by the listener, the task and
 * speedCalc, all on the main thread. onDestroy stops both the updates and the repeating task.
 */
package com.work.bike.view.home;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.work.bike.R;
import com.work.bike.widget.DashboardView;

import java.util.LinkedList;
import java.util.Random;

public class SpeedTestActivity extends BaseActivity implements LocationListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, SpeedTestActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passed to requestLocationUpdates as the minimum spacing between fixes: 2000 ms and 3 m.
     */
    private static final float MIN_METRE = 3;
    private static final long MIN_MILLI_SECONDS = 2000;
    private LocationManager locationManager;
    private double currentLatitude;
    private double currentLongitude;
    /**
     * This is the position at the previous tick and starts at 0,0. With no fix yet the first tick
     * measures 0 m. An early real fix instead gives a speed above 500, which is reset to 0.
     */
    private double lastLatitude;
    private double lastLongitude;
    private LinkedList<Float> speedQueue;
    private Handler handler;
    Runnable speedTask;

    @BindView(R.id.tv_speed)
    TextView tvSpeed;

    @BindView(R.id.view_d)
    DashboardView viewD;

    @Override
    public int getContentLayout() {
        return R.layout.activity_speed_test;
    }

    @Override
    public void initUi() {

    }

    @Override
    public void initData() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        speedQueue = new LinkedList<Float>();
        // The three zero seeds fix the queue length at three, because speedCalc removes one entry
        // before adding one. The first reading of 30 km/h therefore shows as (0+0+30)/3 = 10.
        speedQueue.add(0f);
        speedQueue.add(0f);
        speedQueue.add(0f);
        currentLatitude = 0f;
        currentLongitude = 0f;

        // When GPS is off, the settings screen opens, but the request below still goes ahead.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }

        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_MILLI_SECONDS, MIN_METRE, this);
        } catch (SecurityException e) {
            // Without location permission the request throws, so the activity shows a message and
            // finishes.
            showMessage("权限未开启");
            finish();
        }


        handler = new Handler();
        speedTask = new Runnable() {
            @Override
            public void run() {
                float[] distanceArr = new float[3];
                // distanceBetween writes the distance in metres to element 0 and the bearings to
                // elements 1 and 2.
                Location.distanceBetween(lastLatitude, lastLongitude, currentLatitude, currentLongitude, distanceArr);

                float distance = distanceArr[0];

                float speed = speedCalc(distance);

                tvSpeed.setText(String.format("%.2f km/h", speed));

                lastLatitude = currentLatitude;
                lastLongitude = currentLongitude;

                // Removing first keeps at most one run pending. The 3000 ms delay must stay equal
                // to the 3 s divisor in speedCalc.
                handler.removeCallbacks(speedTask);
                handler.postDelayed(speedTask, 3000);
            }
        };

        handler.post(speedTask);

    }

    @Override
    public void initListener() {
        viewD.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Random random = new Random();
                // nextInt(50) gives 0 to 49, so the dashboard gets a value from 0 to 294 in steps
                // of 6.
                int value = random.nextInt(50) * 6;
                viewD.setCurrentData(value, new DecelerateInterpolator());
            }
        });
    }

    /**
     * 计算速度
     */
    public float speedCalc(float meter){
        // 距离为 3 秒内的位移
        float speed = ((meter / 3f) * 3.6f);

        // 大于500的, 当计算错误, 实际不可能达到
        speed = speed > 500 ? 0f : speed;
        // 进行移动平均
        speedQueue.remove();
        // With the head dropped and the newest value added at the tail, the queue always holds the
        // last three results.
        speedQueue.add(speed);
        float sum = 0;
        for (Float e : speedQueue){
            sum += e;
        }
        // For example, 15 m in 3 s is 18 km/h. With earlier samples of 0 and 12, the shown value
        // is (0+12+18)/3 = 10.
        speed = sum / speedQueue.size();

        return speed;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both must be undone here, or the listener and the repeating task would keep running
        // after the activity is destroyed.
        locationManager.removeUpdates(this);
        handler.removeCallbacks(speedTask);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is only stored, because the timer samples it. Fixes that arrive between ticks
        // overwrite each other, and only the latest one counts.
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                Log.d("debug", "LocationProvider.OUT_OF_SERVICE");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                Log.d("debug", "LocationProvider.TEMPORARILY_UNAVAILABLE");
                break;
            case LocationProvider.AVAILABLE:
                Log.d("debug", "LocationProvider.AVAILABLE");
                break;
        }
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {
        showMessage("申请权限");
    }
}
