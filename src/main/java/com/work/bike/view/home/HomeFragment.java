/*
 * Runs the home screen of a ride-tracking app and each ride from start to end. It loads the user's
 * profile, today's and overall ride totals, monthly ranks, banners and a bike image from the
 * server. An NFC scan arrives through displayNFC and toggles the ride. With no ride running, it
 * asks the server for an unfinished ride and either ends or resumes it, or it starts a new one
 * after status, permission, location-service and satellite checks and a countdown. While riding,
 * the first GPS fix registers the ride with the server and each later fix is reported under the
 * returned id. Satellite count, last position, distance and speeds live in a static GpsData that
 * stopping a ride sends to the server and then replaces.
 */
package com.work.bike.view.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.base.core.config.DefaultSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.api.RideApi;
import com.work.bike.api.UserApi;
import com.work.bike.common.KSEventBusBean;
import com.work.bike.common.StoreSp;
import com.work.bike.data.BannerBean;
import com.work.bike.data.CheckRideBean;
import com.work.bike.data.GpsData;
import com.work.bike.data.RideInfoBean;
import com.work.bike.data.RideReportBean;
import com.work.bike.data.RideSpeedBean;
import com.work.bike.data.RideTargetBean;
import com.work.bike.data.UserBean;
import com.work.bike.dialog.ChallengeActiveDialog;
import com.work.bike.dialog.CommonTipDialog;
import com.work.bike.dialog.RideCountdownDialog;
import com.work.bike.dialog.RideStartDialog;
import com.work.bike.utils.LocationUtils;
import com.work.bike.view.BDLocationTestActivity;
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

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own GPS LocationListener and as the legacy GpsStatus listener used below API 24;
 * onDestroy removes both registrations.
 */
public class HomeFragment extends BaseFragment implements LocationListener, GpsStatus.Listener {


    /**
     * No-op callback handed to every GpsData this class creates, kept so stopRide can build a
     * replacement with the same callback.
     */
    private GpsData.OnGpsServiceUpdate onGpsServiceUpdate;
    /**
     * Start of the current local day in epoch seconds, set by getTime and sent as start_time by
     * getRideInfo.
     */
    private long startTime;
    /**
     * Last millisecond of the current local day in epoch seconds; integer division by 1000 drops
     * the .999, so it equals startTime + 86399 on a 24-hour day.
     */
    private long endTime;
    /**
     * Static, so it outlives a single fragment instance and stays reachable through getGpsData. It
     * holds the ride's elapsed time, satellites used, last coordinates, distance and speeds.
     */
    private static GpsData gpsData;
    /**
     * Assigned in initGps and used unchecked in onGpsStatusChanged and onDestroy, so initGps must
     * have run before either.
     */
    private LocationManager mLocationManager;

    @BindView(R.id.view_pull_extend)
    PullExtendLayout viewPullExtend;
    @BindView(R.id.view_extend_head)
    ExtendListHeader viewExtendHead;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_trip_dist)
    TextView tvTripDist;
    @BindView(R.id.tv_how_play)
    TextView tvHowPlay;
    @BindView(R.id.tv_share_trip)
    TextView tvShareTrip;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.time)
    Chronometer meterTime;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.banner_ads)
    BannerViewPager bannerAds;
    @BindView(R.id.tv_total_reduction_txt)
    TextView tvTotalReductionTxt;
    @BindView(R.id.tv_total_reduction_value)
    TextView tvTotalReductionValue;
    @BindView(R.id.view_total_reduction)
    ConstraintLayout viewTotalReduction;
    @BindView(R.id.tv_total_distance_txt)
    TextView tvTotalDistanceTxt;
    @BindView(R.id.tv_total_distance_value)
    TextView tvTotalDistanceValue;
    @BindView(R.id.view_total_distance)
    ConstraintLayout viewTotalDistance;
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
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Cached by getRideInfo so rideTarget can pass both the target and today's ride info to the
     * header.
     */
    private RideInfoBean rideInfoBean;
    /**
     * True from startRide until the ride ends or a start or report call fails; it gates reporting
     * in onLocationChanged and the choice in displayNFC.
     */
    private boolean isRideStart = false;
    /**
     * Allows exactly one rideStart call per ride; startRide sets it and the first location fix
     * clears it.
     */
    private boolean isFirst = true;
    /**
     * Server id of the running ride, 0 while none has been returned. Fixes are reported only when
     * it is non-zero.
     */
    private int currentRideId = 0;

    /**
     * Entry point for an NFC scan. It stores the scanned URL, which later goes to the server as
     * nfc_url, then either offers to end the running ride or checks with the server before
     * starting one.
     */
    public void displayNFC(String url) {
        this.nfcUrl = url;
        if (isRideStart) {
            stopRideUI();
        } else {
            checkRide();
        }
    }

    /**
     * Layout inflated by BaseFragment for this screen.
     */
    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Created once by createGnssStatusCallback and used on API 24 and up to track satellites;
     * onDestroy unregisters it.
     */
    private GnssStatus.Callback gnsscallback;

    /**
     * Must be set before the pull-down header changes state, because that listener calls
     * hideBottom on it without a null check.
     */
    private MainActivity mainActivity;

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Re-fetches only the profile, today's ride info and the monthly ranks, and only when a token
     * is stored. Banners, bike image, speed settings and GPS are left as they are.
     */
    public void onRefresh() {
        if (!StringUtils.isEmpty(DefaultSp.getToken())) {
            getUserInfo();
            getRideInfo();
            getUserRideInfo();
        }
    }

    /**
     * Sets the clock text and the tick listener; the clock only ticks once startRide calls
     * meterTime.start.
     */
    @Override
    public void initUi() {
        meterTime.setText("00:00:00");
        meterTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            // Toggles on each tick so the text alternates between the time and blank while gpsData
            // is not running.
            boolean isPair = true;

            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // While running, elapsed time is measured from the chronometer base and written
                // back into gpsData. Otherwise the stored gpsData time is shown as-is.
                long time;
                if (gpsData.isRunning()) {
                    time = SystemClock.elapsedRealtime() - chronometer.getBase();
                    gpsData.setTime(time);
                } else {
                    time = gpsData.getTime();
                }
                // Splits milliseconds into hours, minutes and seconds; e.g. 3725000 ms gives h=1,
                // m=125000/60000=2, s=(125000-120000)/1000=5, shown as 01:02:05.
                int h = (int) (time / 3600000);
                int m = (int) (time - h * 3600000) / 60000;
                int s = (int) (time - h * 3600000 - m * 60000) / 1000;
                // Pads each part to two digits; hours of 100 or more are shown in full.
                String hh = h < 10 ? "0" + h : h + "";
                String mm = m < 10 ? "0" + m : m + "";
                String ss = s < 10 ? "0" + s : s + "";
                chronometer.setText(hh + ":" + mm + ":" + ss);
                // The header only receives ride time once the server has issued a ride id,
                // matching the speed and distance updates in onLocationChanged.
                if (isRideStart && currentRideId != 0) {
                    viewExtendHead.setRideTime(time);
                }
                if (gpsData.isRunning()) {
                    chronometer.setText(hh + ":" + mm + ":" + ss);
                } else {
                    // 未在骑行时闪烁显示
                    if (isPair) {
                        isPair = false;
                        chronometer.setText(hh + ":" + mm + ":" + ss);
                    } else {
                        isPair = true;
                        chronometer.setText("");
                    }
                }
            }
        });

    }

    /**
     * Computes today's bounds first, because getRideInfo sends them. Logged-in users then get
     * profile, ride info and ranks, and everyone gets banners, bike image and speed settings.
     * Location and satellite listeners are registered last.
     */
    @Override
    public void initData() {

        getTime();
        if (!StringUtils.isEmpty(DefaultSp.getToken())) {
            getUserInfo();
            getRideInfo();
            getUserRideInfo();
        } else {
            tvStatus.setText("未登录");
        }
        bannerList();
        bikeImg();
        rideSpeed();
        initGps();


    }

    /**
     * Creates a new GpsData only when no ride is running, then registers for GPS fixes every 500
     * ms with no minimum distance. It also adds a satellite-status listener that fits the API
     * level.
     */
    private void initGps() {
        onGpsServiceUpdate = new GpsData.OnGpsServiceUpdate() {
            @Override
            public void update() {
            }
        };

        // The no-op update callback is kept in a field so stopRide can build a fresh GpsData with
        // the same callback. A running ride keeps its GpsData.
        if (!isRideStart) gpsData = new GpsData(onGpsServiceUpdate);
        // 初始化位置管理器

        mLocationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        // 检查GPS提供者是否可用
        if (mLocationManager.getAllProviders().indexOf(LocationManager.GPS_PROVIDER) >= 0) {
            // 检查位置权限是否已经授予
            // The GPS provider and the satellite status both need fine location; coarse alone
            // would throw.
            boolean isLocationPermissionGranted = ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            // Without fine location permission this returns before the satellite listener is
            // registered, so no satellite counts arrive until initGps runs again.
            if (!isLocationPermissionGranted) {
                return;
            }
            // 如果已经授予权限，则启动GPS定位服务
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, this);
        } else {
            // 如果没有GPS提供者，则记录错误日志
            Log.w("MainActivity", "No GPS location provider found. GPS data display will not be available.");
        }

        // 检查GPS是否开启
        mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // 检查Android版本并根据版本添加GPS状态变化监听器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The callback field must be created before it is registered, once, so a second
            // initData registers the same callback again. API 24 and up uses GnssStatus; older
            // versions use the GpsStatus listener this class implements.
            if (gnsscallback == null) createGnssStatusCallback();
            // A null handler delivers callbacks on the calling thread's looper, here the main
            // thread.
            mLocationManager.registerGnssStatusCallback(gnsscallback, null);
        } else {
            // The legacy listener is onGpsStatusChanged in this class.
            mLocationManager.addGpsStatusListener(this);
        }
    }

    /**
     * Uses the device's default time zone, so the bounds follow the local calendar day.
     */
    private void getTime() {
        // 获取当前时间
        Calendar calendar = Calendar.getInstance();

        // 设置时间为当天的00:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // All four fields must be reset, or the leftover minutes, seconds or milliseconds of the
        // current time would move the bound.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Converted to seconds, the unit sent to the ride-info request.
        startTime = calendar.getTimeInMillis() / 1000;

        // 设置时间为当天的23:59:59.999
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        endTime = calendar.getTimeInMillis() / 1000;

        // 输出结果
        System.out.println("Start of Day: " + startTime);
        System.out.println("End of Day: " + endTime);
    }


    /**
     * Wires the buttons. Every listener is a NoDoubleClickListener so a quick repeated tap does
     * not open a screen twice.
     */
    @Override
    public void initListener() {

        // Tapping today's distance opens the location test screen.
        tvTripDist.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BDLocationTestActivity.start(mActivity);
            }
        });
        tvHowPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new ChallengeActiveDialog(mActivity).show();
            }
        });
        // Sharing the trip requires a stored token.
        tvShareTrip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!StringUtils.isEmpty(DefaultSp.getToken())) {

                    TodayRideActivity.start(mActivity);
                } else {
                    showMessage("请登录");
                }
            }
        });
        // Without a token this opens login. Otherwise the cached user status decides: 0, 1, 5 and
        // 15 open registration info, 10 opens the personal center, and 20 or any other value does
        // nothing.
        ivHead.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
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
                        case 20:
                            break;
                    }
                } else {
                    LoginActivity.start(mActivity);
                }
            }
        });

        // When the pull-down header reaches its list height the main activity's bottom bar is
        // hidden, and it is shown again on RESET.
        viewExtendHead.setStateLayout(new ExtendLayout.StateLayout() {
            @Override
            public void onStateChange(IExtendLayout.State nowState) {
                switch (nowState) {
                    case arrivedListHeight:
                        mainActivity.hideBottom(true);
                        break;
                    case RESET:
                        mainActivity.hideBottom(false);
                        break;
                    default:
                        break;
                }
            }
        });

        // Record screens get a different int argument for the distance tile (1) and the reduction
        // tile (2).
        viewTotalDistance.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!StringUtils.isEmpty(DefaultSp.getToken())) {
                    RideRecordActivity.start(mActivity, 1);
                } else {
                    showMessage("请登录");
                }
            }
        });

        viewTotalReduction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!StringUtils.isEmpty(DefaultSp.getToken())) {
                    RideRecordActivity.start(mActivity, 2);
                } else {
                    showMessage("请登录");
                }
            }
        });


        // Fragment switching is left to whoever handles ChangeFragment on the event bus. The
        // company tile sends (1, 2) and the personal tile sends (1, 3).
        viewCompanyRank.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new KSEventBusBean.ChangeFragment(1, 2));
            }
        });


        viewPersonRank.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new KSEventBusBean.ChangeFragment(1, 3));
            }
        });

    }

    /**
     * On success the user is cached in StoreSp, which startRideUI and the avatar click read later.
     * The status label is then set from the status code.
     */
    private void getUserInfo() {
        RetrofitClient.createApi(UserApi.class)
                .getUserInfo()
                .compose(RxHelper.<UserBean>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean userBean) {
                        StoreSp.saveUserBean(userBean);
                        GlideUtil.loadUserImage(ivHead, userBean.avatar, mActivity);
                        switch (userBean.status) {
                            case 0:
                            case 1:
                                tvStatus.setText("审核中");
                                tvStatus.setText("审核中");
                                break;
                            case 5:
                                tvStatus.setText("邀请码");
                                break;
                            case 10:
                                // Status 10 hides the label entirely; it is never made visible
                                // again here, even if a later fetch returns another status.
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
     * Sends today's bounds from getTime. The response carries today's figures in list and all-time
     * figures in total.
     */
    private void getRideInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("start_time", startTime);
        param.put("end_time", endTime);

        RetrofitClient.createApi(RideApi.class)
                .getRideInfo(param)
                .compose(RxHelper.<RideInfoBean>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<RideInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideInfoBean bean) {
                        rideInfoBean = bean;
                        // Distances are divided by 1000.0 before formatting; e.g. a total_distance
                        // of 12345 becomes 12.345 before format1.
                        tvTripDist.setText(StringUtils.format1(bean.list.total_distance / 1000.0));
                        tvTotalDistanceValue.setText(StringUtils.format1(bean.total.total_distance / 1000.0));
                        tvTotalReductionValue.setText(StringUtils.format1(bean.total.total_carbon_reduction));
                        // Requested only after ride info arrives, so rideInfoBean is already set
                        // when the header receives the target.
                        rideTarget();
                    }
                });
    }

    /**
     * Banners for the "home" type; the pager is configured inside onSuccess, so nothing is built
     * if the request fails.
     */
    private void bannerList() {
        Map<String, Object> param = new HashMap<>();
        param.put("type", "home");

        RetrofitClient.createApi(RideApi.class)
                .bannerList(param)
                .compose(RxHelper.<List<BannerBean>>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<List<BannerBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<BannerBean> data) {
                        bannerAds.setAutoPlay(true)
                                .setScrollDuration(800)
                                .setIndicatorStyle(4)
                                .setIndicatorSliderGap(DensityUtil.dp2px(4f))
                                .setIndicatorSliderWidth(DensityUtil.dp2px(4f), DensityUtil.dp2px(10f))
                                .setIndicatorSliderColor(Color.parseColor("#333333"), Color.parseColor("#FF761A"))
                                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                                .setInterval(3000)
                                .setAdapter(new MyBannerAdapter())
                                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                                    @Override
                                    public void onPageClick(View clickedView, int position) {
                                        // Indexes the list captured from this response, so
                                        // positions match the data given to refreshData.
                                        BannerBean bannerBean = data.get(position);
                                        // Only banners with a non-empty file open the video
                                        // player, with the file path appended to a fixed host.
                                        if (!StringUtils.isEmpty(bannerBean.file)) {
                                            PlayVideoActivity.start(mActivity, "https://api.example" + bannerBean.file);
                                        }

                                    }
                                }).create();
                        // Fills the pager after create has set it up.
                        bannerAds.refreshData(data);
                    }
                });
    }

    /**
     * Loads the bike picture into iv2 only when the server returns a non-empty URL.
     */
    private void bikeImg() {
        RetrofitClient.createApi(RideApi.class)
                .bikeImg()
                .compose(RxHelper.<String>handleResult())
                .subscribe(new BaseObserver<String>(rxManager) {
                    @Override
                    protected void onSuccess(String url) {
                        if (!StringUtils.isEmpty(url)) {
                            GlideUtil.loadImage(iv2, url);
                        }
                    }
                });
    }


    /**
     * Only caches the speed settings in StoreSp for other code; this fragment does not read them.
     */
    private void rideSpeed() {
        RetrofitClient.createApi(RideApi.class)
                .rideSpeed()
                .compose(RxHelper.<RideSpeedBean>handleResult())
                .subscribe(new BaseObserver<RideSpeedBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideSpeedBean rideSpeedBean) {
                        StoreSp.saveSpeedBean(rideSpeedBean);
                    }
                });
    }

    /**
     * Fetched without a loading dialog; the header combines the target with the cached
     * rideInfoBean.
     */
    private void rideTarget() {
        RetrofitClient.createApi(RideApi.class)
                .rideTarget()
                .compose(RxHelper.<RideTargetBean>handleResult())
                .subscribe(new BaseObserver<RideTargetBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideTargetBean rideTargetBean) {
                        viewExtendHead.setTarget(rideTargetBean, rideInfoBean);
                    }
                });

    }


    /**
     * Requests this month's user report; only the platform and company distance ranks are shown.
     */
    private void getUserRideInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("report_type", "month");
        param.put("type", "user");

        RetrofitClient.createApi(RideApi.class)
                .getCurrentRideInfo(param)
                .compose(RxHelper.<RideReportBean>handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<RideReportBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideReportBean rideReportBean) {
                        // Appending "" turns the ints into strings, since TextView.setText(int)
                        // would treat them as resource ids.
                        tvPersonRankValue.setText(rideReportBean.platform_distance_rank + "");
                        tvCompanyRankValue.setText(rideReportBean.company_distance_rank + "");

                    }
                });
    }


    /**
     * Called once per ride from the first location fix; the returned id unlocks reporting in
     * onLocationChanged.
     */
    private void rideStart(double latitude, double longitude) {
        Map<String, Object> param = new HashMap<>();
        param.put("start_latitude", latitude);
        param.put("start_longitude", longitude);
        param.put("nfc_url", nfcUrl);

        RetrofitClient.createApi(RideApi.class)
                .rideStart(param)
                .compose(RxHelper.<CheckRideBean>handleResult())
                .subscribe(new BaseObserver<CheckRideBean>(rxManager) {
                    @Override
                    protected void onSuccess(CheckRideBean checkRideBean) {
                        currentRideId = checkRideBean.id;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error or a failure response the ride is marked not started and
                        // stopRide resets the clock, header, GpsData and service.
                        super.onError(e);
                        showError(e.getMessage());
                        isRideStart = false;
                        stopRide();
                    }

                    @Override
                    protected void onFailure(String errMsg, int code) {
                        super.onFailure(errMsg, code);
                        isRideStart = false;
                        stopRide();
                    }
                });
    }


    /**
     * Sent on every fix while a ride id is set; the response body is ignored.
     */
    private void rideReport(double latitude, double longitude) {
        Map<String, Object> param = new HashMap<>();
        param.put("latitude", latitude);
        param.put("longitude", longitude);
        param.put("ride_id", currentRideId);

        RetrofitClient.createApi(RideApi.class)
                .rideReport(param)
                .compose(RxHelper.<CheckRideBean>handleResult())
                .subscribe(new BaseObserver<CheckRideBean>(rxManager) {
                    @Override
                    protected void onSuccess(CheckRideBean checkRideBean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError(e.getMessage());
                        // Clearing isRideStart stops further reports and header updates in
                        // onLocationChanged, but currentRideId stays set and stopRide is not
                        // called.
                        isRideStart = false;
                    }

                    @Override
                    protected void onFailure(String errMsg, int code) {
                        super.onFailure(errMsg, code);
                        showError(errMsg);
                        isRideStart = false;
                    }
                });
    }


    /**
     * Ends a ride on the server with its final position, speeds and distance. isCheckNfc is true
     * when the ride ends from an NFC scan and false when an unfinished earlier ride is closed from
     * continueRide.
     */
    private void rideEndV2(int rideId, double latitude, double longitude, double averageSpeed, double maxSpeed, double distance, boolean isCheckNfc) {
        Map<String, Object> param = new HashMap<>();
        param.put("ride_id", rideId);
        param.put("end_latitude", latitude);
        param.put("end_longitude", longitude);
        param.put("average_speed", averageSpeed);
        param.put("max_speed", maxSpeed);
        param.put("distance", distance);
        param.put("nfc_url", nfcUrl);
        param.put("is_check_nfc", isCheckNfc);

        RetrofitClient.createApi(RideApi.class)
                .rideEndV2(param)
                .compose(RxHelper.<CheckRideBean>handleResult())
                .subscribe(new BaseObserver<CheckRideBean>(rxManager) {
                    @Override
                    protected void onSuccess(CheckRideBean checkRideBean) {
                        // Only success clears isRideStart here; errors fall through to
                        // BaseObserver's handling.
                        isRideStart = false;
                    }

                });
    }


    /**
     * Asks for the user's unfinished ride (is_finish 0); nothing happens if the request itself
     * fails.
     */
    private void checkRide() {
        Map<String, Object> param = new HashMap<>();
        param.put("is_finish", 0);

        RetrofitClient.createApi(RideApi.class)
                .checkRide(param)
                .compose(RxHelper.<CheckRideBean>handleResult())
                .subscribe(new BaseObserver<CheckRideBean>(rxManager) {

                    @Override
                    protected void onSuccess(CheckRideBean data) {
                        // A null body or null id means no open ride, so a new one may start;
                        // otherwise the open ride is offered for ending or resuming.
                        if (data == null || data.id == null) {
                            startRideUI();
                        } else {
                            continueRide(data);
                        }
                    }
                });
    }

    /**
     * Offers to end or resume an unfinished ride. Confirm ends it on the server with the
     * coordinates, speeds and distance the server returned, without an NFC check.
     */
    private void continueRide(final CheckRideBean data) {
        RideStartDialog dialog = new RideStartDialog(mActivity);
        dialog.setOnclick(new RideStartDialog.Onclick() {
            @Override
            public void onConfirm() {
                //end
                rideEndV2(data.id, data.end_latitude, data.end_longitude, data.average_speed, data.max_speed, data.distance, false);
            }
        });

        // The cancel button resumes the ride after the countdown.
        dialog.setOnCancelClick(new RideStartDialog.Onclick() {
            @Override
            public void onConfirm() {

                //开始倒计时
                RideCountdownDialog dialog = new RideCountdownDialog(mActivity);
                dialog.show();
                dialog.setOnclick(new RideCountdownDialog.Onclick() {
                    @Override
                    public void onConfirm() {
                        viewPullExtend.doPullRefreshing(true, 10);
                        // Setting the old id before startRide skips rideStart, since
                        // onLocationChanged only starts a ride while currentRideId is 0, and
                        // reporting continues under the existing id.
                        currentRideId = data.id;
                        startRide();
                    }
                });

            }
        });

        dialog.show();

        dialog.setTipStr("上一次的骑行未结束打卡是否结束骑行?");
        dialog.setCancelStr("继续骑行");
        dialog.setConfirmStr("结束骑行");
    }


    /**
     * Only user status 10 may start a ride. It then needs fine location permission, an enabled
     * location service and at least one satellite in gpsData, and each missing condition shows its
     * own dialog.
     */
    private void startRideUI() {

        UserBean userBean = StoreSp.getUserBean();
        // A missing cached user is treated as logged out.
        if (userBean == null) {
            showMessage("请登录");
            return;
        }
        //审核状态
        switch (userBean.status) {
            case 0:
            case 1:
                showMessage("审核中无法打卡");
                break;
            case 5:
                showMessage("该账号尚未输入邀请码注册无法打卡");
                break;
            case 10:
                //验权限
                if (isLocationPermissionGranted()) {
                    if (LocationUtils.isLocationEnabled(mActivity)) {

                        // Zero satellites blocks the start; the count comes from whichever
                        // satellite listener initGps registered.
                        if (gpsData.getSatelliteUsed() == 0) {
                            //无法打卡
                            CommonTipDialog dialog = new CommonTipDialog(mActivity);
                            dialog.show();
                            dialog.setInfoTxt("GPS卫星信号弱，无法开启骑行");
                            dialog.setOneBtn();
                            dialog.setConfirmTxt("我知道了");
                        } else {
                            //可以正常打卡
                            RideStartDialog dialog = new RideStartDialog(mActivity);
                            dialog.setOnclick(new RideStartDialog.Onclick() {
                                @Override
                                public void onConfirm() {
                                    //开始倒计时
                                    RideCountdownDialog dialog = new RideCountdownDialog(mActivity);
                                    dialog.show();
                                    dialog.setOnclick(new RideCountdownDialog.Onclick() {
                                        @Override
                                        public void onConfirm() {
                                            // The header is pulled open before the ride starts.
                                            viewPullExtend.doPullRefreshing(true, 10);
                                            startRide();
                                        }
                                    });

                                }
                            });

                            dialog.show();
                        }
                    } else {
                        CommonTipDialog dialog = new CommonTipDialog(mActivity);
                        dialog.show();
                        dialog.setInfoTxt("请打开位置定位服务");
                        dialog.setOnClick(new CommonTipDialog.OnClick() {
                            @Override
                            public void onClick() {
                                // Opens the system location settings so the user can enable
                                // location services.
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        });

                    }
                } else {
                    CommonTipDialog dialog = new CommonTipDialog(mActivity);
                    dialog.show();
                    dialog.setInfoTxt("未打开位置权限");
                    dialog.setConfirmTxt("去设置");
                    dialog.setOnClick(new CommonTipDialog.OnClick() {
                        @Override
                        public void onClick() {
                            // Opens this app's details page, where the location permission can be
                            // granted.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                            startActivity(intent);
                        }
                    });
                }
                break;
            case 15:
                showMessage("该账号审核已被拒绝无法打卡");
                break;
            case 20:
                showMessage("该账号已禁用无法打卡");
                break;
        }
    }

    /**
     * Marks the ride as started and arms the one-time rideStart for the next fix. It then starts
     * the clock and the GpsServices service.
     */
    private void startRide() {
        viewExtendHead.setTipTxt("结束骑行请感应NFC");
        isRideStart = true;
        isFirst = true;
        gpsData.setRunning(true);
        // Setting the base back by the stored time lets the clock continue from time already held
        // in gpsData instead of restarting at zero.
        meterTime.setBase(SystemClock.elapsedRealtime() - gpsData.getTime());
        meterTime.start();
        gpsData.setFirstTime(true);
        Intent serviceIntent = new Intent(mActivity, GpsServices.class);
        // From API 26 a service started while the app may go to the background must be started as
        // a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mActivity.startForegroundService(serviceIntent);
        } else {
            mActivity.startService(serviceIntent);
        }

    }

    /**
     * Confirming ends the ride with NFC checking and then resets locally.
     */
    private void stopRideUI() {
        RideStartDialog dialog = new RideStartDialog(mActivity);
        dialog.setOnclick(new RideStartDialog.Onclick() {
            @Override
            public void onConfirm() {
                // Cleared first so no fix handled later reports to the ended ride.
                isRideStart = false;
                //end
                rideEndV2(currentRideId, gpsData.getLastLatitude(), gpsData.getLastLongitude(), gpsData.getAverageSpeed(), gpsData.getMaxSpeed(), gpsData.getDistance(), true);

                // Must follow rideEndV2, because stopRide zeroes currentRideId and replaces
                // gpsData, which the end request reads.
                stopRide();
            }
        });

        dialog.show();

        dialog.setTipStr("结束骑行确定打卡?");
    }

    /**
     * Returns the screen to its idle state: ride id 0, stopped clock, zeroed header figures and a
     * fresh GpsData. It also stops the service, and is used both after a normal end and after a
     * failed start.
     */
    private void stopRide() {
        viewExtendHead.setTipTxt("开始骑行请感应NFC");
        currentRideId = 0;
        meterTime.stop();
        viewExtendHead.setSpeed(0.0);
        viewExtendHead.setDistance(0.0);
        viewExtendHead.setRideTime(0);
        meterTime.setText("00:00:00");
        // The new GpsData drops the previous ride's time, distance, speeds and satellite count.
        gpsData = new GpsData(onGpsServiceUpdate);
        mActivity.stopService(new Intent(mActivity, GpsServices.class));

    }

    /**
     * Last scanned NFC URL, sent with both the start and the end request.
     */
    private String nfcUrl;

    /**
     * Legacy satellite listener used below API 24; only the satellite-status event changes state.
     */
    @Override
    public void onGpsStatusChanged(int event) {
        switch (event) {
            case GpsStatus.GPS_EVENT_STOPPED: //定位结束
                mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                break;
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS: //卫星状态改变
                // getGpsStatus requires fine location permission, so the update is skipped without
                // it.
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                GpsStatus gpsStatus = mLocationManager.getGpsStatus(null); //获取 当前状态
                int count = 0;
                // Counts only satellites used in the current fix; e.g. 9 listed with 6 used in the
                // fix gives 6.
                for (GpsSatellite s : gpsStatus.getSatellites()) {
                    if (s.usedInFix()) {
                        count++;
                    }
                }
                gpsData.setSatelliteUsed(count);
                break;
        }
    }


    /**
     * Builds the API 24+ satellite callback that initGps registers.
     */
    public void createGnssStatusCallback() {
        gnsscallback = new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                // getSatelliteCount counts every satellite in the status, not only those used in
                // the fix as the legacy listener does.
                int satelliteCount = status.getSatelliteCount();
                gpsData.setSatelliteUsed(satelliteCount);
            }
        };
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        String accuracy;
        if (location.hasAccuracy()) {
            double a = location.getAccuracy();
            accuracy = String.format("%.0f %s", a, "m");
            SpannableString s = new SpannableString(accuracy);
            s.setSpan(new RelativeSizeSpan(0.75f), s.length() - 1 - 1, s.length(), 0);
        }

        String speed;
        double spd;
        if (location.hasSpeed()) {
            // Speed arrives in metres per second and is multiplied by 3.6 for km/h; e.g. 5 m/s
            // gives 18 km/h.
            spd = location.getSpeed() * 3.6;
            speed = String.format(Locale.ENGLISH, "%.0f %s", spd, "km/h");
            SpannableString s = new SpannableString(speed);//km/h   四个
            s.setSpan(new RelativeSizeSpan(0.25f), s.length() - 4 - 1, s.length(), 0);
            // Header speed and distance change only while a ride with a server id is running.
            if (isRideStart && currentRideId != 0 && viewExtendHead != null) {
                viewExtendHead.setSpeed(spd);
                viewExtendHead.setDistance(gpsData.getDistance());
            }
        }

        //开始骑行
        if (isRideStart && currentRideId == 0 && isFirst) {
            isFirst = false;
            rideStart(location.getLatitude(), location.getLongitude());
        }

        // Each fix is saved as the last position for the end request and then reported to the
        // server.
        if (isRideStart && currentRideId != 0) {
            gpsData.setLastLatitude(location.getLatitude());
            gpsData.setLastLongitude(location.getLongitude());
            rideReport(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true. Only fine location
     * counts here, as in initGps.
     */
    private boolean isLocationPermissionGranted() {
        // On API 23 and up this checks the runtime grant for fine location.
        boolean granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                mActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED : true;
        if (granted) {
            return true;
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Stops the tracking service and removes the location and satellite listeners registered in
     * initGps, choosing the one that matches the API level.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.stopService(new Intent(mActivity, GpsServices.class));
        mLocationManager.removeUpdates(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mLocationManager.unregisterGnssStatusCallback(gnsscallback);
        } else {
            mLocationManager.removeGpsStatusListener(this);
        }
    }

    /**
     * Gives other classes the ride's current GpsData. The instance changes after each stopRide.
     */
    public static GpsData getGpsData() {
        return gpsData;
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        // BaseFragment handles the event first.
        super.onEvent(eventBusBean);
        // Both events rerun the whole initData, which also creates a new GpsData between rides and
        // registers the same location and satellite listeners again.
        if (eventBusBean instanceof KSEventBusBean.LoginSuccess) {
            initData();
        }
        if (eventBusBean instanceof KSEventBusBean.RefreshUserInfo) {
            initData();
        }
    }
}
