/*
 * Runs the home screen of a ride-to-work app. It loads the user profile, today's ride totals,
 * monthly ranks, banners and speed settings from the server, and it runs a ride from start to
 * finish. A ride starts from the trip-distance button or an NFC scan (displayNFC) through
 * checkRide. checkRide either offers to resume an unfinished server ride or, after status,
 * permission and location-service checks, starts a new one; startRide then starts the chronometer
 * and the Baidu location client. Each location fix first calls rideStart to get currentRideId,
 * then sends heartbeat reports and adds distance into the static gpsData. stopRideUI sends
 * rideEndV2 with the accumulated stats, and stopRide resets the UI, gpsData and the location
 * client, so isRideStart, currentRideId, isFirst and gpsData are state shared by the chronometer
 * tick, the location callbacks and the network callbacks.
 */
package com.work.bike.view.home;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.base.core.config.DefaultSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.LogUtils;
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
import com.work.bike.utils.NotificationUtils;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment whose views are bound by ButterKnife from fragment_home; BaseFragment supplies
 * mActivity, rxManager, showMessage/showError and the initUi, initData, initListener and onEvent
 * hooks that this class overrides.
 */
public class HomeFragmentBD extends BaseFragment {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_share_trip)
    TextView tvShareTrip;
    @BindView(R.id.tv_how_play)
    TextView tvHowPlay;
    @BindView(R.id.bmapView)
    MapView bmapView;

    @BindView(R.id.view_extend_head)
    ExtendListHeader viewExtendHead;
    @BindView(R.id.banner_ads)
    BannerViewPager bannerAds;

    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.view_pull_extend)
    PullExtendLayout viewPullExtend;
    @BindView(R.id.time)
    Chronometer meterTime;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_trip_dist)
    TextView tvTripDist;
    @BindView(R.id.view_total_distance)
    ConstraintLayout viewTotalDistance;
    @BindView(R.id.tv_total_distance_txt)
    TextView tvTotalDistanceTxt;
    @BindView(R.id.tv_total_distance_value)
    TextView tvTotalDistanceValue;
    @BindView(R.id.view_total_reduction)
    ConstraintLayout viewTotalReduction;
    @BindView(R.id.tv_total_reduction_txt)
    TextView tvTotalReductionTxt;
    @BindView(R.id.tv_total_reduction_value)
    TextView tvTotalReductionValue;
    @BindView(R.id.view_company_rank)
    ConstraintLayout viewCompanyRank;
    @BindView(R.id.tv_company_rank_txt)
    TextView tvCompanyRankTxt;
    @BindView(R.id.tv_company_rank_value)
    TextView tvCompanyRankValue;
    @BindView(R.id.tv_company_ranking)
    TextView tvCompanyRanking;
    @BindView(R.id.view_person_rank)
    ConstraintLayout viewPersonRank;
    @BindView(R.id.tv_person_rank_txt)
    TextView tvPersonRankTxt;
    @BindView(R.id.tv_person_rank_value)
    TextView tvPersonRankValue;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * isRideStart is true from startRide until the ride ends or a start or heartbeat request
     * fails. isFirst is reset by startRide and cleared on the first location fix, so rideStart is
     * requested only once per ride even while its response is pending.
     */
    private boolean isRideStart = false, isFirst = true;
    /**
     * Zero means the server has not yet assigned a ride id. Only a nonzero id enables heartbeat
     * reports, distance accumulation and the ride time shown in the header.
     */
    private int currentRideId = 0;
    /**
     * Kept from the last getRideInfo success so that rideTarget can pass today's totals together
     * with the target to the header.
     */
    private RideInfoBean rideInfoBean;
    private MainActivity mainActivity;
    // 获取定位客户
    private LocationClient mLocationClient;
    /**
     * Built by initNotice and handed to enableLocInForeground, so it must exist before
     * initBDLocation runs.
     */
    private Notification notification;

    private NotificationUtils mNotificationUtils;
    /**
     * Start and end of the current local day in epoch seconds, set by getTime and sent as the
     * query range of getRideInfo.
     */
    private long startTime;
    private long endTime;
    private MyLocationListener myLocationListener;


    /**
     * No-op update callback given to every new GpsData instance.
     */
    private GpsData.OnGpsServiceUpdate onGpsServiceUpdate;


    /**
     * Entry point for an NFC scan. It stores the scanned URL so that the following rideStart or
     * rideEndV2 sends it, then acts like a tap on the trip-distance button: it ends a running ride
     * or checks for one to start or resume.
     */
    public void displayNFC(String url) {
        nfcUrl = url;
        if (isRideStart) {
            stopRideUI();
        } else {
            checkRide();
        }
    }


    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Reloads profile, today's totals and ranks only when a login token is stored; the three
     * requests run independently and each updates its own views on success.
     */
    public void onRefresh() {
        if (!StringUtils.isEmpty(DefaultSp.getToken())) {
            getUserInfo();
            getRideInfo();
            getUserRideInfo();
        }
    }

    /**
     * On Android O and later the notification comes from NotificationUtils' channel builder. Older
     * versions build it directly with a PendingIntent that opens MainActivity (request code 0, no
     * flags).
     */
    private void initNotice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationUtils = new NotificationUtils(mActivity);
            Notification.Builder builder = mNotificationUtils.
                    getAndroidChannelNotification(
                            "BikeToWork", "正在后台定位");
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(mActivity);
            Intent nfIntent = new Intent(mActivity, MainActivity.class);
            builder.setContentIntent(PendingIntent.getActivity(mActivity, 0, nfIntent, 0))
                    // 设置PendingIntent
                    .setContentTitle("BikeToWork") // 设置下拉列表里的标题
                    .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                    .setContentText("正在后台定位") // 设置上下文内容
                    .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间
            notification = builder.build();
        }
    }

    @Override
    public void initUi() {
        initNotice();
        meterTime.setText("00:00:00");
        // Formats the elapsed ride time on every chronometer tick instead of the default display.
        meterTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            // Flips on each tick while gpsData is not running, so a paused time alternates between
            // the value and a blank, which makes it blink.
            boolean isPair = true;

            @Override
            public void onChronometerTick(Chronometer chronometer) { //计时过程显示
                long time;
                // While running, the time is derived from the chronometer base and written back
                // into gpsData. When not running, the stored time is shown, so a stopped count
                // does not advance.
                if (gpsData.isRunning()) {
                    time = SystemClock.elapsedRealtime() - chronometer.getBase();
                    gpsData.setTime(time);
                } else time = gpsData.getTime();
                // Splits milliseconds into fields. For example, 3,725,000 ms gives h = 1, m =
                // 125,000 / 60,000 = 2 and s = 5,000 / 1,000 = 5, so the display reads 01:02:05.
                int h = (int) (time / 3600000);
                int m = (int) (time - h * 3600000) / 60000;
                int s = (int) (time - h * 3600000 - m * 60000) / 1000;
                String hh = h < 10 ? "0" + h : h + "";
                String mm = m < 10 ? "0" + m : m + "";
                String ss = s < 10 ? "0" + s : s + "";
                chronometer.setText(hh + ":" + mm + ":" + ss);
                LogUtils.e("骑行Time:" + hh + ":" + mm + ":" + ss);
                // The header ride time is updated only after the server has assigned an id, so the
                // waiting period before rideStart succeeds is not shown there.
                if (isRideStart && currentRideId != 0) {
                    viewExtendHead.setRideTime(time);
                }
                if (gpsData.isRunning()) {
                    chronometer.setText(hh + ":" + mm + ":" + ss);
                } else {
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

    @Override
    public void initData() {
        // getTime runs first because getRideInfo sends startTime and endTime. Banners, the bike
        // image and speed settings are fetched whether or not the user is logged in.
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

        onGpsServiceUpdate = new GpsData.OnGpsServiceUpdate() {
            @Override
            public void update() {

            }
        };
        // Replaces the static ride state unless this screen runs a ride, so login or user-info events
        // mid-ride keep the accumulated time, distance and speeds.
        if (!isRideStart) gpsData = new GpsData(onGpsServiceUpdate);

    }

    /**
     * Computes the bounds of today in local time and truncates them to whole seconds. On a day
     * without a clock change, endTime equals startTime plus 86,399.
     */
    private void getTime() {
        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        // 设置时间为当天的 00:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startTime = calendar.getTimeInMillis() / 1000;

        // 设置时间为当天的 23:59:59
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        endTime = calendar.getTimeInMillis() / 1000;

        System.out.println("Start of Day: " + startTime);
        System.out.println("End of Day: " + endTime);
    }

    /**
     * Static, so a ride's running flag, elapsed time, distance, speeds and last coordinates
     * outlive this fragment instance. It is replaced in initData when no ride runs and in stopRide
     * after a ride's values have been sent.
     */
    private static GpsData gpsData;

    /**
     * Previous GPS fix for distance; zero means "no previous fix yet". stopRide clears these
     * fields, so each ride measures its first segment from its own first fix.
     */
    private double lastLatitude = 0, lastLongitude = 0;


    @Override
    public void initListener() {
        // The same button starts or resumes a ride when idle, and opens the end-ride confirmation
        // while a ride runs.
        tvTripDist.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (isRideStart) {
                    stopRideUI();
                } else {
                    checkRide();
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
                if (!StringUtils.isEmpty(DefaultSp.getToken())) {
                    TodayRideActivity.start(mActivity);
                } else {
                    showMessage("请登录");
                }
            }
        });
        // Routes by the cached user status: 0, 1, 5 and 15 open registration info, 10 opens the
        // personal center, and any other status does nothing. A missing token opens login.
        ivHead.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!StringUtils.isEmpty(DefaultSp.getToken())) {
                    int status = StoreSp.getUserBean().status;
                    if (status == 0 || status == 1 || status == 15 || status == 5) {
                        RegisterInfoActivity.start(mActivity);
                    } else if (status == 10) {
                        PersonalCenterActivity.start(mActivity);
                    }
                } else {
                    LoginActivity.start(mActivity);
                }
            }
        });
        // When the pull header reaches its list height the bottom bar of MainActivity is hidden,
        // and on reset it is shown again. setMainActivity must have been called before these
        // states occur.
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

        // Opens the ride record screen with argument 1 from the distance tile and with argument 2
        // from the reduction tile.
        viewTotalDistance.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!StringUtils.isEmpty(DefaultSp.getToken())) {
                    RideRecordActivity.start(mActivity, 1);
                } else {
                    showMessage("请登录");
                }
            }
        });
        viewTotalReduction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!StringUtils.isEmpty(DefaultSp.getToken())) {
                    RideRecordActivity.start(mActivity, 2);
                } else {
                    showMessage("请登录");
                }
            }
        });
        // Switches to the company ranking only for users with a nonzero companies_id. The personal
        // rank tile below posts its switch without any login check.
        viewCompanyRank.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!StringUtils.isEmpty(DefaultSp.getToken())) {
                    if (StoreSp.getUserBean().companies_id != 0) {
                        EventBus.getDefault().post(new KSEventBusBean.ChangeFragment(1, 2));
                    }
                }else {
                    showMessage("请登录");
                }
            }
        });
        viewPersonRank.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                EventBus.getDefault().post(new KSEventBusBean.ChangeFragment(1, 3));
            }
        });


    }

    /**
     * Stores the fetched user in StoreSp, where startRideUI, the avatar click and getUserRideInfo
     * read it. The status text shows 0/1 as under review, 5 as needing an invite code, 15 as
     * rejected and 20 as disabled; status 10 hides the label, and any other value leaves the text
     * unchanged.
     */
    private void getUserInfo() {
        RetrofitClient.createApi(UserApi.class)
                .getUserInfo()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean bean) {
                        StoreSp.saveUserBean(bean);
                        GlideUtil.loadUserImage(ivHead, bean.avatar, mActivity);
                        switch (bean.status) {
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
                            case 20:
                                tvStatus.setText("已禁用");
                                break;
                            case 15:
                                tvStatus.setText("已拒绝");
                                break;
                        }

                    }
                });
    }

    /**
     * Requests rides within today's bounds. Distances arrive in meters and are shown in
     * kilometers, so 12,345 becomes 12.345 before format1 formats it. rideTarget is chained after
     * this success so that rideInfoBean is already set when it is used.
     */
    private void getRideInfo() {  //骑行信息
        Map<String, Object> params = new HashMap<>();
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        RetrofitClient.createApi(RideApi.class)
                .getRideInfo(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<RideInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideInfoBean bean) {
                        rideInfoBean = bean;
                        tvTripDist.setText(StringUtils.format1(bean.list.total_distance / 1000.0));  //今日
                        tvTotalDistanceValue.setText(StringUtils.format1(bean.total.total_distance / 1000.0));  //总
                        tvTotalReductionValue.setText(StringUtils.format1(bean.total.total_carbon_reduction));  //总减
                        rideTarget();
                    }
                });

    }

    /**
     * Configures the auto-playing horizontal banner with a 3,000 ms interval and 800 ms scroll
     * duration, then loads the list.
     */
    private void bannerList() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "home");
        RetrofitClient.createApi(RideApi.class)
                .bannerList(params)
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
                                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL) // 水平方向
                                .setInterval(3 * 1000)
                                .setAdapter(new MyBannerAdapter())
                                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                                    @Override
                                    public void onPageClick(View clickedView, int position) {
                                        // The click listener indexes the list captured from this
                                        // response. A banner with an empty file path does nothing;
                                        // otherwise the path is appended to the host prefix and
                                        // played as video.
                                        BannerBean bannerBean = data.get(position);
                                        if (!StringUtils.isEmpty(bannerBean.file)) {
                                            PlayVideoActivity.start(mActivity, "https://api.bike.example" + bannerBean.file);
                                        }
                                    }
                                })
                                .create();
                        bannerAds.refreshData(data);
                    }
                });
    }

    /**
     * An empty URL leaves iv2 with its layout image.
     */
    private void bikeImg() {
        RetrofitClient.createApi(RideApi.class)
                .bikeImg()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<String>(rxManager) {
                    @Override
                    protected void onSuccess(String url) {
                        if (!StringUtils.isEmpty(url))
                            GlideUtil.loadImage(iv2, url);
                    }
                });
    }

    /**
     * Caches the speed settings in StoreSp and passes them to the header as its maximum speed.
     */
    private void rideSpeed() {
        RetrofitClient.createApi(RideApi.class)
                .rideSpeed()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<RideSpeedBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideSpeedBean bean) {
                        StoreSp.saveSpeedBean(bean);
                        viewExtendHead.setMaxSpeed(bean);
                    }
                });
    }

    /**
     * Uses rideInfoBean, so it is only called from the getRideInfo success handler.
     */
    private void rideTarget() {
        RetrofitClient.createApi(RideApi.class)
                .rideTarget()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<RideTargetBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideTargetBean bean) {
                        viewExtendHead.setTarget(bean, rideInfoBean);
                    }
                });
    }

    /**
     * Fetches this month's user report. The company rank and its unit are shown only when the
     * stored user has a nonzero companies_id; otherwise the value is cleared and the
     * not-participating text is shown.
     */
    private void getUserRideInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("report_type", "month");
        params.put("type", "user");
        RetrofitClient.createApi(RideApi.class)
                .getCurrentRideInfo(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<RideReportBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideReportBean bean) {
                        tvPersonRankValue.setText(bean.platform_distance_rank + "");
                        if (StoreSp.getUserBean().companies_id != 0) {
                            tvCompanyRankValue.setText(bean.company_distance_rank + "");
                            tvCompanyRanking.setText("名");

                        } else {
                            tvCompanyRanking.setText("未参与");
                            tvCompanyRankValue.setText("");

                        }
                    }
                });
    }

    /**
     * Creates the server ride from the first location fix and sends the current nfcUrl. Success
     * sets currentRideId, which switches the location callback to heartbeats and distance. An
     * error or failure clears isRideStart and calls stopRide, which resets the id, timer and
     * location client.
     */
    private void rideStart(double latitude, double longitude) {
        Map<String, Object> params = new HashMap<>();
        params.put("start_latitude", latitude);
        params.put("start_longitude", longitude);
        params.put("nfc_url", nfcUrl);
        RetrofitClient.createApi(RideApi.class)
                .rideStart(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CheckRideBean>(rxManager) {
                    @Override
                    protected void onSuccess(CheckRideBean bean) {
                        currentRideId = bean.id;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError(e.getMessage());
                        isRideStart = false;
                        stopRide();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        isRideStart = false;
                        stopRide();

                    }


                });

    }

    /**
     * Heartbeat sent on every valid fix with the current ride id. A failure clears isRideStart,
     * which stops further reports and distance accumulation and makes the next button tap go
     * through checkRide instead of stopRideUI.
     */
    private void rideReport(double latitude, double longitude) {  //骑行心跳
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("ride_id", currentRideId);
        RetrofitClient.createApi(RideApi.class)
                .rideReport(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CheckRideBean>(rxManager) {
                    @Override
                    protected void onSuccess(CheckRideBean bean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError(e.getMessage());
                        isRideStart = false;

                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        showError(msg);
                        isRideStart = false;

                    }
                });

    }

    /**
     * Ends the given ride with the supplied end point and statistics. isCheckNfc is true when the
     * user ends the running ride and false when a leftover ride is closed from continueRide. On
     * success, isRideStart is cleared and today's totals are reloaded 2,000 ms later.
     */
    private void rideEndV2(int rideId, double endLatitude
            , double endLongitude, double averageSpeed, double maxSpeed, double distance, boolean isCheckNfc) {
        Map<String, Object> params = new HashMap<>();
        params.put("ride_id", rideId);
        params.put("end_latitude", endLatitude);
        params.put("end_longitude", endLongitude);
        params.put("average_speed", averageSpeed);
        params.put("max_speed", maxSpeed);
        params.put("distance", distance);
        params.put("nfc_url", nfcUrl);
        params.put("is_check_nfc", isCheckNfc);
        RetrofitClient.createApi(RideApi.class)
                .rideEndV2(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CheckRideBean>(rxManager) {
                    @Override
                    protected void onSuccess(CheckRideBean bean) {
                        isRideStart = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getRideInfo();
                            }
                        }, 2000);
                    }
                });

    }

    /**
     * Default value sent with start and end requests until displayNFC replaces it with a scanned
     * URL.
     */
    private String nfcUrl = "https://api.bike.example/?data=E00208000B0D5DE1/11111111/111/00c";

    /**
     * Asks the server for an unfinished ride (is_finish 0). A null result or a null id means none
     * exists, so a new ride is offered; otherwise the leftover ride is offered for ending or
     * resuming.
     */
    private void checkRide() {
        Map<String, Object> params = new HashMap<>();
        params.put("is_finish", 0);
        RetrofitClient.createApi(RideApi.class)
                .checkRide(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CheckRideBean>(rxManager) {
                    @Override
                    protected void onSuccess(CheckRideBean bean) {
                        if (bean == null || bean.id == null) {
                            startRideUI();
                        } else {
                            continueRide(bean);
                        }
                    }
                });
    }

    /**
     * Confirm ends the leftover ride with the end point and stats stored on the server. Cancel
     * runs the countdown, opens the header, adopts the old ride id and calls startRide; because
     * currentRideId is then nonzero, the first fix sends heartbeats instead of calling rideStart.
     */
    private void continueRide(CheckRideBean data) {
        RideStartDialog rideStartDialog = new RideStartDialog(mActivity);
        rideStartDialog.setOnclick(new RideStartDialog.Onclick() {
            @Override
            public void onConfirm() {
                rideEndV2(data.id, data.end_latitude, data.end_longitude, data.average_speed, data.max_speed, data.distance, false);
            }
        });
        rideStartDialog.setOnCancelClick(new RideStartDialog.Onclick() {
            @Override
            public void onConfirm() {
                RideCountdownDialog rideCountdownDialog = new RideCountdownDialog(mActivity);
                rideCountdownDialog.show();
                rideCountdownDialog.setOnclick(new RideCountdownDialog.Onclick() {
                    @Override
                    public void onConfirm() {
                        viewPullExtend.doPullRefreshing(true, 10);
                        currentRideId = data.id;
                        startRide();
                    }
                });
            }
        });
        rideStartDialog.show();
        // The dialog texts are set after show().
        rideStartDialog.setTipStr("上一次的骑行未结束打卡是否结束骑行?");
        rideStartDialog.setCancelStr("继续骑行");
        rideStartDialog.setConfirmStr("结束骑行");
    }

    /**
     * A new ride requires a stored user with status 10, the fine-location permission and an
     * enabled location service. Each other case only shows a message, or a dialog that opens the
     * matching system settings screen, and no ride starts.
     */
    private void startRideUI() {
        UserBean bean = StoreSp.getUserBean();
        if (bean == null) {
            showMessage("请登录");
            return;
        }
        switch (bean.status) {
            case 0:
            case 1:
                showMessage("审核中无法打卡");
                break;
            case 5:
                showMessage("该账号尚未输入邀请码注册无法打卡");

                break;
            case 10:
                if (isLocationPermissionGranted()) {
                    if (LocationUtils.isLocationEnabled(mActivity)) {
                        RideStartDialog rideStartDialog = new RideStartDialog(mActivity);
                        rideStartDialog.setOnclick(new RideStartDialog.Onclick() {
                            @Override
                            public void onConfirm() {
                                RideCountdownDialog rideCountdownDialog = new RideCountdownDialog(mActivity);
                                rideCountdownDialog.show();
                                rideCountdownDialog.setOnclick(new RideCountdownDialog.Onclick() {
                                    @Override
                                    public void onConfirm() {
                                        viewPullExtend.doPullRefreshing(true, 10);

                                        startRide();
                                    }
                                });
                            }
                        });
                        rideStartDialog.show();
                    } else {
                        CommonTipDialog commonTipDialog = new CommonTipDialog(mActivity);
                        commonTipDialog.show();
                        commonTipDialog.setInfoTxt("请打开位置定位服务");
                        commonTipDialog.setOnClick(new CommonTipDialog.OnClick() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        });
                    }

                } else {
                    CommonTipDialog commonTipDialog = new CommonTipDialog(mActivity);
                    commonTipDialog.show();
                    commonTipDialog.setInfoTxt("未打开位置权限");
                    commonTipDialog.setConfirmTxt("去设置");
                    commonTipDialog.setOnClick(new CommonTipDialog.OnClick() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                            intent.setData(uri);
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
     * Setting the chronometer base back by gpsData's stored time lets a count continue. For
     * example, a stored 65,000 ms sets the base to now minus 65,000, so the display starts at
     * 00:01:05. isRideStart is set before initBDLocation so the first fixes are already handled as
     * part of a ride.
     */
    private void startRide() {
        viewExtendHead.setTipTxt("                结束骑行请感应NFC                ");
        isRideStart = true;
        isFirst = true;
        gpsData.setRunning(true);
        meterTime.setBase(SystemClock.elapsedRealtime() - gpsData.getTime());
        meterTime.start();


        gpsData.setFirstTime(true);
        initBDLocation();


    }

    /**
     * On confirm, rideEndV2 reads distance, speeds and last position from gpsData before stopRide
     * replaces gpsData with a fresh instance; reversing these two calls would send the values of
     * an empty ride.
     */
    private void stopRideUI() {
        RideStartDialog rideStartDialog = new RideStartDialog(mActivity);
        rideStartDialog.setOnclick(new RideStartDialog.Onclick() {
            @Override
            public void onConfirm() {
                isRideStart = false;
                rideEndV2(currentRideId, gpsData.getLastLatitude(), gpsData.getLastLongitude(), gpsData.getAverageSpeed(), gpsData.getMaxSpeed(), gpsData.getDistance(), true);
                stopRide();
            }
        });
        rideStartDialog.show();
        rideStartDialog.setTipStr("结束骑行确定打卡?");
    }

    /**
     * Resets the header, timer, ride id, gpsData and the previous-fix coordinates, then takes the
     * location client out of foreground mode, stops it and unregisters the listener if one was
     * created.
     */
    private void stopRide() {
        viewExtendHead.setTipTxt("                开始骑行请感应NFC                ");
        currentRideId = 0;
        meterTime.stop();
        viewExtendHead.setSpeed(0);
        viewExtendHead.setDistance(0);
        viewExtendHead.setRideTime(0);
        meterTime.setText("00:00:00");
        gpsData = new GpsData(onGpsServiceUpdate);
        lastLatitude = lastLongitude = 0;
        mLocationClient.disableLocInForeground(true);
        mLocationClient.stop();
        if (myLocationListener != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
        }
    }

    /**
     * 检查位置权限
     */
    private boolean isLocationPermissionGranted() {
        // Before Android M, location permission is granted at install time, so only newer versions
        // need the runtime check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                mActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 百度位置初始化
     */
    private void initBDLocation() {
        // A new client and listener are built for every ride; one still running (a failed
        // heartbeat leaves it on) is stopped first. Exceptions are only logged, so a ride can be
        // marked started with no location updates.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myLocationListener);
        }
        try {
            myLocationListener = new MyLocationListener();
            // 定位初始化
            mLocationClient = new LocationClient(mActivity.getApplicationContext());
            LocationClientOption locationOption = new LocationClientOption();
            // High-accuracy mode with GNSS enabled and simulated GNSS rejected. A scan span of
            // 1,000 ms requests about one fix per second, so heartbeats are sent at roughly that
            // rate.
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationOption.setCoorType("bd09ll");
            locationOption.setScanSpan(1000);
            locationOption.setOpenGnss(true);
            locationOption.setLocationNotify(true);
            locationOption.setIgnoreKillProcess(true);
            locationOption.SetIgnoreCacheException(false);
            locationOption.setWifiCacheTimeOut(5 * 60 * 1000);
            locationOption.setEnableSimulateGnss(false);
            locationOption.setNeedNewVersionRgc(true);
            mLocationClient.setLocOption(locationOption);
            mLocationClient.registerLocationListener(myLocationListener);
            // 启动定位
            mLocationClient.enableLocInForeground(1, notification);
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("定位失败：" + e.getMessage());

        }

    }


    /**
     * Only onReceiveLocation does work; the other overrides just defer to the base class.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
            super.onConnectHotSpotMessage(connectWifiMac, hotSpotState);

        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);

        }

        @Override
        public void onReceiveVdrLocation(BDLocation bdLocation) {
            super.onReceiveVdrLocation(bdLocation);

        }

        @Override
        public void onReceiveLocString(String locString) {
            super.onReceiveLocString(locString);
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("bikeMap", "更新坐标");

            // The first fix of a ride that has no server id requests one. Clearing isFirst first
            // keeps later fixes from sending more start requests while the first is pending.
            if (isRideStart && currentRideId == 0 && isFirst) {
                isFirst = false;
                rideStart(location.getLatitude(), location.getLongitude());
            }
            if (isRideStart && currentRideId != 0) {
                // Fixes whose latitude or longitude equals Double.MIN_VALUE are only logged. Valid
                // ones become gpsData's last position, which is later sent as the ride's end
                // point, and are reported as a heartbeat.
                if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                    gpsData.setLastLatitude(location.getLatitude());
                    gpsData.setLastLongitude(location.getLongitude());
                    rideReport(location.getLatitude(), location.getLongitude());
                } else {
                    LogUtils.e("返回了错误坐标：" + Double.MIN_VALUE);
                }
            }

            // Speed and distance come only from GPS-type fixes that carry a speed; network fixes
            // still feed the heartbeat but not the distance.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                if (location.hasSpeed()) {
                    Log.e("bikeMap", "更新速度:" + location.getSpeed());
                    gpsData.setCurSpeed(location.getSpeed());

                    double distance = 0;
                    // Requires a previous fix with positive coordinates, so the first GPS fix of a
                    // ride only records the point. For example, fix A stores A, then fix B adds
                    // the distance from A to B in meters.
                    if (lastLatitude > 0 && lastLongitude > 0) {
                        LatLng point1 = new LatLng(location.getLatitude(), location.getLongitude());
                        LatLng point2 = new LatLng(lastLatitude, lastLongitude);
                        distance = DistanceUtil.getDistance(point1, point2);
                        Log.e("bikeMap", "距离速度:" + StringUtils.format1(distance));

                        // Distance is added only once the server ride exists, while the previous
                        // point below still advances, so fixes received while waiting for
                        // rideStart add no distance.
                        if (isRideStart && currentRideId != 0 && viewExtendHead != null) {
                            viewExtendHead.setSpeed(location.getSpeed());
                            gpsData.addDistance(distance);
                            viewExtendHead.setDistance(gpsData.getDistance());
                        }
                    }

                    lastLatitude = location.getLatitude();
                    lastLongitude = location.getLongitude();

                }
            }


        }
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // Login and user-info refresh both rerun initData, which also resets gpsData between rides.
        if (event instanceof KSEventBusBean.LoginSuccess) {
            initData();
        }
        if (event instanceof KSEventBusBean.RefreshUserInfo) {
            initData();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }


}
