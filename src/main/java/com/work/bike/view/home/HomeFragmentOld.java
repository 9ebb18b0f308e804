/*
 * Home screen for ride check-ins that shows the user's review status, today's and total distance,
 * carbon reduction, ranks and a banner, and runs live ride tracking. A start goes through a
 * confirm dialog and then a countdown into startRide. startRide subscribes this fragment to GPS
 * fixes and posts a one-second Handler loop. onLocationChanged only stores the newest coordinates.
 * Each tick measures the distance from the previous tick, smooths speed over three ticks, and
 * calls rideStart once a fix exists, then rideReport on later ticks. The shared isRideStart flag
 * keeps the loop alive; the end button, a successful rideEnd or a failed start or report clears
 * it, and checkRide on load offers to end or resume an unfinished ride.
 */
package com.work.bike.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.base.core.config.DefaultSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.StringUtils;
import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.api.RideApi;
import com.work.bike.api.UserApi;
import com.work.bike.common.KSEventBusBean;
import com.work.bike.common.StoreSp;
import com.work.bike.data.BannerBean;
import com.work.bike.data.CheckRideBean;
import com.work.bike.data.RideInfoBean;
import com.work.bike.data.RideReportBean;
import com.work.bike.data.RideTargetBean;
import com.work.bike.data.UserBean;
import com.work.bike.dialog.ChallengeActiveDialog;
import com.work.bike.dialog.RideCountdownDialog;
import com.work.bike.dialog.RideStartDialog;
import com.work.bike.view.home.adapter.MyBannerAdapter;
import com.work.bike.view.home.play.PlayVideoActivity;
import com.work.bike.view.login.LoginActivity;
import com.work.bike.view.login.RegisterInfoActivity;
import com.work.bike.view.person.PersonalCenterActivity;
import com.work.bike.view.person.RideRecordActivity;
import com.work.bike.widget.pullextend.ExtendLayout;
import com.work.bike.widget.pullextend.ExtendListHeader;
import com.work.bike.widget.pullextend.IExtendLayout;
import com.work.bike.widget.pullextend.PullExtendLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 打卡主页
 */
public class HomeFragmentOld extends BaseFragment implements LocationListener {
    /**
     * ButterKnife fills each of these views from the id in its annotation.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_total_distance_txt)
    TextView tvTotalDistanceTxt;
    @BindView(R.id.tv_total_distance_value)
    TextView tvTotalDistanceValue;
    @BindView(R.id.view_total_distance)
    ConstraintLayout viewTotalDistance;
    @BindView(R.id.tv_total_reduction_txt)
    TextView tvTotalReductionTxt;
    @BindView(R.id.tv_total_reduction_value)
    TextView tvTotalReductionValue;
    @BindView(R.id.view_total_reduction)
    ConstraintLayout viewTotalReduction;
    @BindView(R.id.tv_person_rank_txt)
    TextView tvPersonRankTxt;
    @BindView(R.id.tv_person_rank_value)
    TextView tvPersonRankValue;
    @BindView(R.id.view_person_rank)
    ConstraintLayout viewPersonRank;
    @BindView(R.id.tv_company_rank_txt)
    TextView tvCompanyRankTxt;
    @BindView(R.id.tv_company_rank_value)
    TextView tvCompanyRankValue;
    @BindView(R.id.view_company_rank)
    ConstraintLayout viewCompanyRank;
    /**
     * Pull-down header that shows ride time, distance, speed and target; its state changes also
     * show or hide the activity's bottom bar.
     */
    @BindView(R.id.view_extend_head)
    ExtendListHeader viewExtendHead;
    /**
     * Opened from code with doPullRefreshing when a ride starts, so the live figures come into
     * view.
     */
    @BindView(R.id.view_pull_extend)
    PullExtendLayout viewPullExtend;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_how_play)
    TextView tvHowPlay;
    @BindView(R.id.banner_ads)
    BannerViewPager bannerAds;

    private static final float MIN_METRE = 3.0f; //刷新频率也就是 多少米 刷新一次位置信息
    private static final long MIN_MILLI_SECONDS = 2 * 1000; //当位置发生变换时 时间间隔多少 刷新一次位置信息.
    private LocationManager locationManager; //应该的位置管理器
    /**
     * Written only by onLocationChanged and reset to 0 at each ride start; a latitude of 0 is read
     * by the tick loop as "no fix yet".
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Epoch seconds for the bounds of today, set once by getTime from initUi and sent by
     * getRideInfo.
     */
    private long startTime;
    private long endTime;
    /**
     * One ride loop at a time; startRide replaces both fields, and onDestroy uses them to stop the
     * loop.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Shared run flag: true keeps the tick loop re-posting and lets ticks report; the first tick
     * that sees it false removes the location updates.
     */
    private boolean isRideStart = false;
    /**
     * Position from the previous tick; also the end coordinates that the end button sends to
     * rideEnd.
     */
    private double lastLatitude, lastLongitude;
    /**
     * True until the first tick that has a fix; set true again before every startRide, so each
     * ride starts or refreshes exactly once.
     */
    private boolean isFirst = true;
    /**
     * Server id of the active ride, from rideStart's response or from checkRide's unfinished ride;
     * rideReport and rideEnd send it.
     */
    private int currentRideId = 0;
    /**
     * Sliding window of the last three tick speeds in km/h, averaged by speedCalc.
     */
    private LinkedList<Float> speedQueue;
    /**
     * Seconds of the current ride, one per tick, shown in the header.
     */
    private int rideTime = 0;
    /**
     * Metres ridden in the current ride, summed by speedCalc from ticks it accepts.
     */
    private float myDistance = 0;
    @BindView(R.id.tv_trip_dist)
    TextView tvTripDist;
    @BindView(R.id.tv_share_trip)
    TextView tvShareTrip;
    /**
     * Latest getRideInfo result; rideTarget passes it to the header together with the target.
     */
    private RideInfoBean rideInfoBean;
    /**
     * Must be set before the header changes state, because the state listener calls hideBottom on
     * it with no null check.
     */
    private MainActivity mainActivity;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void initUi() {
        // Fills startTime and endTime, which getRideInfo sends as today's range.
        getTime();
    }

    @Override
    public void initData() {
        // A non-empty token means a logged-in user; only then are the user and ride requests made,
        // while the banner loads in every case.
        if (!StringUtils.isEmpty(DefaultSp.getToken())) {
            getUserInfo();
            getRideInfo();
            getUserRideInfo();
            // Asks the server for a ride that was never ended, so the user can end or resume it.
            checkRide();
        } else {
            tvStatus.setText("未登录");
        }
        bannerList();
    }

    @Override
    public void initListener() {
        // The trip distance view also acts as the start and end button.
        tvTripDist.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Confirming the end clears isRideStart first, so the next tick stops the loop and
                // the GPS updates, and then rideEnd sends the last tick's position.
                if (isRideStart) {
                    RideStartDialog dialog = new RideStartDialog(mActivity);
                    dialog.setOnclick(new RideStartDialog.Onclick() {
                        @Override
                        public void onConfirm() {
                            isRideStart = false;
                            rideEnd(currentRideId, lastLatitude, lastLongitude);
                        }
                    });
                    dialog.show();
                    dialog.setTipStr("结束骑行确定打卡?");
                } else {
                    // Status comes from the UserBean that getUserInfo saved; only 10 opens the
                    // start dialog, and a status not listed here does nothing.
                    int status = StoreSp.getUserBean().status;
                    switch (status) {
                        case 0:
                        case 1:
                            showMessage("审核中无法打卡");
                            break;
                        case 5:
                            showMessage("该账号尚未输入邀请码注册无法打卡");
                            break;
                        case 10:
                            RideStartDialog dialog = new RideStartDialog(mActivity);
                            dialog.setOnclick(new RideStartDialog.Onclick() {
                                @Override
                                public void onConfirm() {
                                    // The ride starts only when the countdown confirms, not when
                                    // the first dialog does.
                                    RideCountdownDialog dialog = new RideCountdownDialog(mActivity);
                                    dialog.show();
                                    dialog.setOnclick(new RideCountdownDialog.Onclick() {
                                        @Override
                                        public void onConfirm() {
                                            // The flags are set before startRide so that its first
                                            // post keeps looping and its first fix calls
                                            // rideStart.
                                            viewPullExtend.doPullRefreshing(true, 10L);
                                            isRideStart = true;
                                            isFirst = true;
                                            startRide(false);
                                        }
                                    });
                                }
                            });
                            dialog.show();

                            break;
                        case 15:
                            showMessage("该账号审核已被拒绝无法打卡");
                            break;
                        case 20:
                            showMessage("该账号已禁用无法打卡");
                            break;
                    }
                }
            }
        });
        tvHowPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                new ChallengeActiveDialog(mActivity).show();
            }
        });

        tvShareTrip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                TodayRideActivity.start(mActivity);
            }
        });
        ivHead.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A logged-in user goes by status: 10 opens the personal center; 0, 1, 5 and 15
                // open the registration info page; 20 or any other value does nothing.
                if (!StringUtils.isEmpty(DefaultSp.getToken())) {

                    switch (StoreSp.getUserBean().status) {
                        case 0:
                        case 1:
                        case 5:
                        case 15:
                            RegisterInfoActivity.start(mActivity);
                            break;
                        case 10:
                            PersonalCenterActivity.start(mActivity);
                            break;
                    }
                } else {
                    LoginActivity.start(mActivity);
                }

            }
        });
        // Fully expanded hides the activity's bottom bar; a reset shows it again.
        viewExtendHead.setStateLayout(new ExtendLayout.StateLayout() {
            @Override
            public void onStateChange(IExtendLayout.State state) {
                switch (state) {
                    case arrivedListHeight:
                        mainActivity.hideBottom(true);
                        break;
                    case RESET:
                        mainActivity.hideBottom(false);
                        break;
                }
            }
        });
        // The distance card opens the ride record page with 1 and the reduction card with 2.
        viewTotalDistance.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                RideRecordActivity.start(mActivity, 1);
            }
        });
        viewTotalReduction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                RideRecordActivity.start(mActivity, 2);
            }
        });
    }

    /**
     * Works in the device's local time zone. Milliseconds are cut off by the division, so
     * 23:59:59.999 becomes the second 23:59:59, and on a normal day endTime - startTime = 86399.
     */
    private void getTime() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // 设置为今天的 00:00:00
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        startTime = calendar.getTimeInMillis() / 1000;
        // 设置为今天的 23:59:59
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
        calendar.set(java.util.Calendar.MINUTE, 59);
        calendar.set(java.util.Calendar.SECOND, 59);
        calendar.set(java.util.Calendar.MILLISECOND, 999);
        endTime = calendar.getTimeInMillis() / 1000;
        System.out.println("Start of Day: " + startTime);
        System.out.println("End of Day: " + endTime);
    }

    /**
     * isContinueRide is true when resuming a ride from checkRide; the caller has then set
     * currentRideId, and rideStart is skipped.
     */
    private void startRide(boolean isContinueRide) {
        locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        // Each ride counts its own time and distance.
        rideTime = 0;
        myDistance = 0;
        // Seeded with three zeros, so the first average is a third of the first speed; 18 km/h
        // shows as 6 km/h.
        speedQueue = new LinkedList<>();
        speedQueue.add(0.0f);
        speedQueue.add(0.0f);
        speedQueue.add(0.0f);
        // Zeroed so the loop waits for a fresh fix instead of using the previous ride's position.
        currentLongitude = 0;
        currentLatitude = 0;
        // The method does not wait for the user to come back from settings; it goes on to request
        // updates and start the loop at once.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //当前GPS卫星定位不可用，请打开设置页面
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        //位置监听也就是  重复获取位置信息的最小时间  以及 最小位置变化距离
        try {
            // This fragment is the listener, so fixes arrive through onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_MILLI_SECONDS, MIN_METRE, this);

        } catch (SecurityException e) {
            // Without location permission the loop still runs and counts time. currentLatitude
            // stays 0, so no ride is started or reported on the server.
            showMessage("权限未开启");
        }
        // The no-argument Handler binds to the calling thread's Looper; startRide is called from
        // dialog callbacks, so ticks run on that thread and can touch views.
        handler = new Handler();
        // 每秒计算一次位移并上报骑行位置
        runnable = new Runnable() {
            @Override
            public void run() {
                rideTime++;

                // distanceBetween writes the metres into distance[0]; the other slots get
                // bearings, which are not used.
                float[] distance = new float[3];
                Location.distanceBetween(lastLatitude, lastLongitude, currentLatitude, currentLongitude, distance);
                // Besides averaging, speedCalc adds accepted metres to myDistance and pushes the
                // distance to the header.
                float speed = speedCalc(distance[0]);
                viewExtendHead.setRideTime(rideTime);
                // The previous position is taken only after the distance is computed.
                // lastLatitude/lastLongitude also serve as the end coordinates sent by rideEnd.
                lastLatitude = currentLatitude;
                lastLongitude = currentLongitude;
                // Nothing is sent to the server until a fix has arrived.
                if (lastLatitude != 0) {

                    // The first tick with a fix starts the ride on the server (new rides only) and
                    // reloads today's totals and the target; later ticks report while isRideStart
                    // holds.
                    if (isFirst) {
                        isFirst = false;
                        if (!isContinueRide) {

                            rideStart(lastLatitude, lastLongitude);
                        }
                        getRideInfo();
                    } else if (isRideStart) {
                        rideReport(lastLatitude, lastLongitude);
                    }

                }
                // Removing before re-posting keeps at most one pending tick. The loop stops, and
                // with it the location updates, as soon as isRideStart is false, whether the rider
                // ended the ride or a start or report request failed.
                handler.removeCallbacks(this);
                if (isRideStart) {
                    handler.postDelayed(this, 1000);
                } else {
                    locationManager.removeUpdates(HomeFragmentOld.this);
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * v is the metres moved in the last tick, and speed = v / 3 * 3.6. For example, 15 m gives 18
     * km/h. The rejection bound of 500 km/h is passed at about 416.7 m. The result is the mean of
     * the last three values; with a queue of [0, 0, 18] and another 15 m, it becomes [0, 18, 18]
     * and returns 12.
     */
    public float speedCalc(float v) {
        float speed = (v / 3) * 3.6f;
        // Values above 500 are treated as a position jump rather than riding, for example the
        // first tick after a fix arrives while lastLatitude/lastLongitude are still 0. Such a tick
        // is averaged as 0 and its metres are left out of myDistance.
        if (speed > 500) {
            speed = 0;//速度 千米每小时
        } else {
            myDistance += v;
            viewExtendHead.setDistance(myDistance);
        }
        // remove() throws on an empty queue, so startRide must seed it; removing one and adding
        // one keeps exactly three entries.
        speedQueue.remove();
        speedQueue.add(speed);
        float speedSum = 0;
        for (Float item : speedQueue) {
            speedSum += item;
        }
        return speedSum / speedQueue.size();
    }

    /**
     * Only stores the coordinates; the tick loop reads them. The header's speed comes straight
     * from the fix while a ride is active.
     */
    @Override
    public void onLocationChanged(Location location) {
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
        if (isRideStart)
            viewExtendHead.setSpeed(location.getSpeed());//getSpeed()返回值为米/秒,需要*3.6转换为公里/小时
    }

    /**
     * Only logs the provider state under the tag "debug"; no ride state changes.
     */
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

    /**
     * Only shows a message; the loop keeps running on the last stored coordinates, so ticks add 0
     * metres.
     */
    @Override
    public void onProviderDisabled(String provider) {
        showMessage("申请权限");
    }

    /**
     * Saves the UserBean in StoreSp, where the button handlers read the status. Status 10 hides
     * the label, and an unlisted status leaves it unchanged.
     */
    private void getUserInfo() {
        RetrofitClient.createApi(UserApi.class)
                .getUserInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean data) {
                        StoreSp.saveUserBean(data);
                        switch (data.status) {
                            case 0:
                            case 1:
                                tvStatus.setText("审核中");
                                tvStatus.setText("审核中");
                                break;
                            case 5:
                                tvStatus.setText("邀请码");
                                break;
                            case 10:
                                tvStatus.setVisibility(View.GONE);
                                break;
                            case 15:
                                tvStatus.setText("已拒绝");
                                break;
                            case 20:
                                tvStatus.setText("已禁用");
                                break;
                        }
                    }
                });
    }

    /**
     * Called on load and again on a ride's first fix. Distances arrive in metres and are divided
     * by 1000.0, so 12345 becomes 12.345 before format1 formats it. On success it chains
     * rideTarget, so rideInfoBean is already set when the target arrives.
     */
    private void getRideInfo() {

        Map<String, Object> map = new HashMap<>();

        map.put("start_time", startTime);
        map.put("end_time", endTime);

        RetrofitClient.createApi(RideApi.class)
                .getRideInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<RideInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideInfoBean data) {
                        rideInfoBean = data;
                        tvTripDist.setText(StringUtils.format1(data.list.total_distance / 1000.0));
                        tvTotalDistanceValue.setText(StringUtils.format1(data.total.total_distance / 1000.0));
                        tvTotalReductionValue.setText(data.total.total_carbon_reduction);
                        rideTarget();
                    }
                });
    }

    /**
     * Loads the "home" banners and sets up the pager on each success. A page click indexes the
     * list from this response, and only an entry with a non-empty file opens the player, with that
     * path appended to a fixed host prefix.
     */
    private void bannerList() {

        Map<String, Object> map = new HashMap<>();

        map.put("type", "home");

        RetrofitClient.createApi(RideApi.class)
                .bannerList(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<List<BannerBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<BannerBean> data) {
                        bannerAds.setAutoPlay(true)
                                .setScrollDuration(800)
                                .setIndicatorStyle(4)
                                .setIndicatorSliderGap(DensityUtil.dp2px(4))
                                .setIndicatorSliderWidth(DensityUtil.dp2px(4), DensityUtil.dp2px(10))
                                .setIndicatorSliderColor(Color.parseColor("#333333"), Color.parseColor("#FF761A"))
                                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                                .setInterval(3000)
                                .setAdapter(new MyBannerAdapter())
                                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                                    @Override
                                    public void onPageClick(View clickedView, int position) {
                                        BannerBean bean = data.get(position);
                                        if (!StringUtils.isEmpty(bean.file)) {
                                            PlayVideoActivity.start(mActivity, "https://api.ride-media.example" + bean.file);
                                        }

                                    }
                                }).create();
                        bannerAds.refreshData(data);
                    }
                });
    }

    /**
     * Appending "" turns the rank numbers into text, so setText shows them instead of treating an
     * int as a resource id.
     */
    private void getUserRideInfo() {

        Map<String, Object> map = new HashMap<>();

        map.put("type", "user");

        RetrofitClient.createApi(RideApi.class)
                .getCurrentRideInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<RideReportBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideReportBean data) {
                        tvPersonRankValue.setText(data.platform_distance_rank + "");
                        tvCompanyRankValue.setText(data.company_distance_rank + "");
                    }
                });
    }

    /**
     * On success, stores the ride id for later reports and the end. An error or failure clears
     * isRideStart, so the loop stops at its next tick without calling rideEnd.
     */
    private void rideStart(double latitude, double longitude) {

        Map<String, Object> map = new HashMap<>();

        map.put("start_latitude", latitude);
        map.put("start_longitude", longitude);

        RetrofitClient.createApi(RideApi.class)
                .rideStart(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CheckRideBean>(rxManager) {
                    @Override
                    protected void onSuccess(CheckRideBean data) {
                        currentRideId = data.id;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        isRideStart = false;
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        isRideStart = false;
                    }
                });
    }

    /**
     * Sends one position per tick for currentRideId. Success needs no action; any error or failure
     * ends local tracking in the same way as a failed start.
     */
    private void rideReport(double latitude, double longitude) {

        Map<String, Object> map = new HashMap<>();

        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("ride_id", currentRideId);

        RetrofitClient.createApi(RideApi.class)
                .rideReport(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CheckRideBean>(rxManager) {
                    @Override
                    protected void onSuccess(CheckRideBean data) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        isRideStart = false;
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        isRideStart = false;
                    }
                });
    }

    /**
     * Takes the id as an argument because it ends both the current ride and the unfinished ride
     * found by checkRide. Only success clears isRideStart; on error or failure the flags stay as
     * they are.
     */
    private void rideEnd(int id, double latitude, double longitude) {
        Map<String, Object> map = new HashMap<>();

        map.put("ride_id", id);
        map.put("end_latitude", latitude);
        map.put("end_longitude", longitude);

        RetrofitClient.createApi(RideApi.class)
                .rideEnd(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CheckRideBean>(rxManager) {
                    @Override
                    protected void onSuccess(CheckRideBean data) {
                        isRideStart = false;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });


    }

    /**
     * is_finish 0 asks for an unfinished ride, and only a response with a non-null id opens the
     * dialog. Confirm ends that ride at its stored end coordinates. Cancel resumes it through the
     * countdown: currentRideId takes data.id and startRide(true) skips rideStart, so later ticks
     * report to the same ride.
     */
    private void checkRide() {
        Map<String, Object> map = new HashMap<>();

        map.put("is_finish", 0);

        RetrofitClient.createApi(RideApi.class)
                .checkRide(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CheckRideBean>(rxManager) {
                    @Override
                    protected void onSuccess(CheckRideBean data) {
                        if (data != null && data.id != null) {
                            RideStartDialog dialog = new RideStartDialog(mActivity);
                            dialog.setOnclick(new RideStartDialog.Onclick() {
                                @Override
                                public void onConfirm() {
                                    rideEnd(data.id, data.end_latitude, data.end_longitude);
                                }
                            });
                            dialog.setOnCancelClick(new RideStartDialog.Onclick() {
                                @Override
                                public void onConfirm() {
                                    RideCountdownDialog dialog = new RideCountdownDialog(mActivity);
                                    dialog.show();
                                    dialog.setOnclick(new RideCountdownDialog.Onclick() {
                                        @Override
                                        public void onConfirm() {
                                            viewPullExtend.doPullRefreshing(true, 10L);
                                            isRideStart = true;
                                            isFirst = true;
                                            currentRideId = data.id;
                                            startRide(true);
                                        }
                                    });
                                }
                            });
                            dialog.show();
                            dialog.setTipStr("上一次的骑行未结束打卡是否结束骑行?");
                            dialog.setCancelStr("继续骑行");
                            dialog.setConfirmStr("结束骑行");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });

    }

    /**
     * Called only from getRideInfo's success, so the header gets the target together with the ride
     * info just loaded.
     */
    private void rideTarget() {

        RetrofitClient.createApi(RideApi.class)
                .rideTarget()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<RideTargetBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideTargetBean data) {
                        viewExtendHead.setTarget(data, rideInfoBean);
                    }
                });


    }


    /**
     * handler is non-null only after a ride started, and startRide sets locationManager before it,
     * so both the loop and the GPS updates are stopped even in the middle of a ride.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Both login and refreshed-user events reload everything in the same way as the first load;
     * ride state is not touched.
     */
    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        if (eventBusBean instanceof KSEventBusBean.LoginSuccess) {
            initData();
        }
        if (eventBusBean instanceof KSEventBusBean.RefreshUserInfo) {
            initData();
        }
    }
}
