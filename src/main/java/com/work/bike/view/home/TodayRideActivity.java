/*
 * Shows today's ride summary and the morning and afternoon clock-in times for the current user.
 * initData fires two independent network requests. getUserRideInfo fills the mileage, carbon,
 * points, duration and dashboard views and caches the report. dayValidRide caches the clock-in
 * record and shows or hides the morning and afternoon rows. The share button opens a dialog only
 * once both cached results are present. Otherwise it re-issues both requests so a later tap can
 * succeed.
 */
package com.work.bike.view.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;
import com.work.bike.R;
import com.work.bike.api.RideApi;
import com.work.bike.data.RideReportBean;
import com.work.bike.data.SignBean;
import com.work.bike.data.ValidRideDayBean;
import com.work.bike.dialog.ShareTodayRideDialog;
import com.work.bike.widget.DashboardView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class TodayRideActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_top)
    ConstraintLayout viewTop;
    @BindView(R.id.view_dashboard)
    DashboardView viewDashboard;
    @BindView(R.id.tv_av_speed_value)
    TextView tvAvSpeedValue;
    @BindView(R.id.tv_av_speed_txt)
    TextView tvAvSpeedTxt;
    @BindView(R.id.tv_ride_mileage_txt)
    TextView tvRideMileageTxt;
    @BindView(R.id.tv_ride_mileage_value)
    TextView tvRideMileageValue;
    @BindView(R.id.tv_total_reduction_txt)
    TextView tvTotalReductionTxt;
    @BindView(R.id.tv_total_reduction_value)
    TextView tvTotalReductionValue;
    @BindView(R.id.view_info)
    ConstraintLayout viewInfo;
    @BindView(R.id.tv_integral_txt)
    TextView tvIntegralTxt;
    @BindView(R.id.tv_integral_value)
    TextView tvIntegralValue;
    @BindView(R.id.view_integral)
    ConstraintLayout viewIntegral;
    @BindView(R.id.tv_ride_time_txt)
    TextView tvRideTimeTxt;
    @BindView(R.id.tv_ride_time_value)
    TextView tvRideTimeValue;
    @BindView(R.id.view_ride_time)
    ConstraintLayout viewRideTime;
    @BindView(R.id.tv_morning_start_time_txt)
    TextView tvMorningStartTimeTxt;
    @BindView(R.id.tv_morning_start_time_value)
    TextView tvMorningStartTimeValue;
    @BindView(R.id.view_morning_start_time)
    ConstraintLayout viewMorningStartTime;
    @BindView(R.id.tv_morning_end_time_txt)
    TextView tvMorningEndTimeTxt;
    @BindView(R.id.tv_morning_end_time_value)
    TextView tvMorningEndTimeValue;
    @BindView(R.id.view_morning_end_time)
    ConstraintLayout viewMorningEndTime;
    @BindView(R.id.tv_afternoon_start_time_txt)
    TextView tvAfternoonStartTimeTxt;
    @BindView(R.id.tv_afternoon_start_time_value)
    TextView tvAfternoonStartTimeValue;
    @BindView(R.id.view_afternoon_start_time)
    ConstraintLayout viewAfternoonStartTime;
    @BindView(R.id.tv_afternoon_end_time_txt)
    TextView tvAfternoonEndTimeTxt;
    @BindView(R.id.tv_afternoon_end_time_value)
    TextView tvAfternoonEndTimeValue;
    @BindView(R.id.view_afternoon_end_time)
    ConstraintLayout viewAfternoonEndTime;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Report from the last successful getUserRideInfo call; it stays null until that request
     * succeeds, and the share button checks it.
     */
    private RideReportBean infoBean;
    /**
     * Clock-in record from the last successful dayValidRide call; it stays null until then, and
     * the share button needs it together with infoBean.
     */
    private ValidRideDayBean validRideDayBean;


    /**
     * Launches this screen with a bare intent and no extras, because everything it shows is
     * fetched from the network in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TodayRideActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_today_ride;
    }

    /**
     * Hides the base class's title bar and hands it to TransparentBar, since this layout carries
     * its own back button and title.
     */
    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
    }


    /**
     * Epoch seconds for the first and last second of the current local day, filled by getTime.
     */
    private long startTime;
    private long endTime;

    /**
     * getTime runs first so the day bounds exist before any request starts. The two requests run
     * independently, so their results can arrive in either order.
     */
    @Override
    public void initData() {
        getTime();
        dayValidRide();   //获取打卡记录
        getUserRideInfo();   //获取骑行报告
    }

    /**
     * Clears the time fields of a Calendar for "now" to reach local midnight, then sets
     * 23:59:59.999 on the same day. Both values are divided down to seconds.
     */
    private void getTime() {
        Calendar calendar = Calendar.getInstance();

        // Zero time
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startTime = calendar.getTimeInMillis() / 1000;

        // Last millisecond of the day
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        // Integer division drops the 999 ms, so on a 24-hour day endTime equals startTime + 86399.
        endTime = calendar.getTimeInMillis() / 1000;

        System.out.println("Start of Day: " + startTime);
        System.out.println("End of Day: " + endTime);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });


        // The dialog needs both the report and the clock-in record. If either request has not
        // succeeded yet, the tap refetches both instead of showing a partial dialog.
        tvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (infoBean != null && validRideDayBean != null) {
                    ShareTodayRideDialog dialog = new ShareTodayRideDialog(mActivity, infoBean, validRideDayBean);
                    dialog.setActivity(mActivity);
                    dialog.show();
                } else {
                    getUserRideInfo();
                    dayValidRide();
                }
            }
        });
    }


    /**
     * Requests the day report for the user type. The call goes through RxHelper's result handling
     * and dialog wrapper, and onSuccess fills the views and caches the bean.
     */
    private void getUserRideInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("report_type", "day");
        map.put("type", "user");
        RetrofitClient.createApi(RideApi.class).getCurrentRideInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<RideReportBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideReportBean infoBean) {
                        TodayRideActivity.this.infoBean = infoBean;
                        // Distance is divided by 1000 before formatting, so 12345 is shown from
                        // 12.345.
                        tvRideMileageValue.setText(StringUtils.format1(infoBean.total_distance / 1000d));
                        tvTotalReductionValue.setText(StringUtils.format1(infoBean.total_carbon_reduction));
                        tvRideTimeValue.setText(TimeUtils.formatIntToTimeStr(infoBean.total_duration));
                        tvIntegralValue.setText(StringUtils.format1(infoBean.total_points));
                        // Animates the dashboard to the average speed with a decelerating curve.
                        // The same speed is then formatted into the text view by changTvSize.
                        viewDashboard.setCurrentData(infoBean.average_speed, new DecelerateInterpolator());
                        StringUtils.changTvSize(StringUtils.format1(infoBean.average_speed), tvAvSpeedValue);
                    }
                });
    }


    //获取打卡记录
    private void dayValidRide() {
        // Fetches today's clock-in record without the loading-dialog wrapper used by
        // getUserRideInfo.
        RetrofitClient.createApi(RideApi.class).dayValidRide()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ValidRideDayBean>(rxManager) {
                    @Override
                    protected void onSuccess(ValidRideDayBean validRideDayBean) {
                        TodayRideActivity.this.validRideDayBean = validRideDayBean;
                        // Each period's start and end rows are shown or hidden as a pair. A null
                        // record hides all four rows.
                        if (TodayRideActivity.this.validRideDayBean != null) {
                            if (TodayRideActivity.this.validRideDayBean.afternoon != null) {
                                viewAfternoonStartTime.setVisibility(View.VISIBLE);
                                viewAfternoonEndTime.setVisibility(View.VISIBLE);
                                setAfternoonData(TodayRideActivity.this.validRideDayBean.afternoon);
                            } else {
                                viewAfternoonStartTime.setVisibility(View.GONE);
                                viewAfternoonEndTime.setVisibility(View.GONE);
                            }
                            if (TodayRideActivity.this.validRideDayBean.morning != null) {
                                viewMorningStartTime.setVisibility(View.VISIBLE);
                                viewMorningEndTime.setVisibility(View.VISIBLE);
                                setMorningData(TodayRideActivity.this.validRideDayBean.morning);
                            } else {
                                viewMorningStartTime.setVisibility(View.GONE);
                                viewMorningEndTime.setVisibility(View.GONE);
                            }
                        } else {
                            viewAfternoonStartTime.setVisibility(View.GONE);
                            viewAfternoonEndTime.setVisibility(View.GONE);
                            viewMorningStartTime.setVisibility(View.GONE);
                            viewMorningEndTime.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Takes the token after the first space of each timestamp, so "X 08:30:00" shows "08:30:00".
     * start_time must contain a space, or index 1 throws.
     */
    private void setMorningData(SignBean morning) {
        String[] startList = morning.start_time.split(" ");
        String endTime = "未打卡";
        if (!StringUtils.isEmpty(morning.end_time)) {
            String[] endList = morning.end_time.split(" ");
            // The end time is read only when end_time is non-empty. An empty end time leaves the
            // fixed placeholder text in place.
            endTime = endList[1];
        }
        tvMorningStartTimeValue.setText(startList[1]);
        tvMorningEndTimeValue.setText(endTime);
    }

    /**
     * Same rules as setMorningData, applied to the afternoon record and its two text views.
     */
    private void setAfternoonData(SignBean afternoon) {
        String[] startList = afternoon.start_time.split(" ");
        String endTime = "未打卡";
        if (!StringUtils.isEmpty(afternoon.end_time)) {
            String[] endList = afternoon.end_time.split(" ");
            endTime = endList[1];
        }
        tvAfternoonStartTimeValue.setText(startList[1]);
        tvAfternoonEndTimeValue.setText(endTime);
    }
}
