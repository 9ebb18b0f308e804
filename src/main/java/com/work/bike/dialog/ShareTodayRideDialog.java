/*
 * Shows a day's riding summary for sharing, built from a RideReportBean of totals and an optional
 * ValidRideDayBean holding morning and afternoon sign records; the constructor only stores them
 * and passes Gravity.BOTTOM to BaseDialog. initView writes the totals into the bound views and
 * switches each half-day pair of sign-time rows between VISIBLE and GONE. It fills the header from
 * the stored user and the current date. Tapping the save label captures viewScroll as a Bitmap,
 * hands it to WxShareUtils.sharePic and then recycles it, while the close icon dismisses the
 * dialog.
 */
package com.work.bike.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.utils.BitmapUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;
import com.work.bike.common.StoreSp;
import com.work.bike.data.RideReportBean;
import com.work.bike.data.SignBean;
import com.work.bike.data.UserBean;
import com.work.bike.data.ValidRideDayBean;
import com.work.bike.widget.DashboardView;
import com.work.bike.wxapi.WxShareUtils;

public class ShareTodayRideDialog extends BaseDialog {

    @BindView(R.id.iv_1)
    ImageView iv1;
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
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.view_scroll)
    NestedScrollView viewScroll;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_1)
    TextView tv1;

    @BindView(R.id.tv_save_img)
    TextView tvSaveImg;

    @BindView(R.id.view_bottom)
    ConstraintLayout viewBottom;

    /**
     * Must be non-null, since initView reads its fields without any check.
     */
    private RideReportBean infoBean;
    /**
     * May be null, in which case initView hides all four sign-time rows.
     */
    private ValidRideDayBean validRideDayBean;
    private Activity activity;

    /**
     * Nothing is drawn here; the beans are only stored and are read later when initView runs.
     */
    public ShareTodayRideDialog(Context context, RideReportBean reportBean, ValidRideDayBean validRideDayBean) {
        super(context, Gravity.BOTTOM);
        this.infoBean = reportBean;
        this.validRideDayBean = validRideDayBean;

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void initView() {
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ShareTodayRideDialog.this.dismiss();
            }
        });

        tvSaveImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bitmap bitmap = BitmapUtils.shotScrollView(viewScroll);
                WxShareUtils.sharePic(context, bitmap, 1);
                // recycle frees the pixel memory as soon as sharePic returns, so sharePic must be
                // finished reading the bitmap by then.
                bitmap.recycle();
            }
        });

        // Dividing by 1000.0 makes the result a double, so the fraction survives even for a
        // whole-number field; a total_distance of 12345 gives 12.345, which StringUtils.format1
        // then turns into text.
        tvRideMileageValue.setText(StringUtils.format1(infoBean.total_distance / 1000.0));
        tvTotalReductionValue.setText(StringUtils.format1(infoBean.total_carbon_reduction));
        tvRideTimeValue.setText(TimeUtils.formatIntToTimeStr(infoBean.total_duration));
        tvIntegralValue.setText(StringUtils.format1(infoBean.total_points));
        // The dashboard and the text beside it both take average_speed, so a change to how speed
        // is shown has to touch both lines.
        viewDashboard.setCurrentData(infoBean.average_speed, new DecelerateInterpolator());
        StringUtils.changTvSize(StringUtils.format1(infoBean.average_speed), tvAvSpeedValue);
        // Each start/end row pair is shown only when that half-day record exists, as on
        // TodayRideActivity.
        if (validRideDayBean != null) {
            if (validRideDayBean.afternoon != null) {
                viewAfternoonStartTime.setVisibility(View.VISIBLE);
                viewAfternoonEndTime.setVisibility(View.VISIBLE);
                setAfternoonData(validRideDayBean.afternoon);
            } else {
                viewAfternoonStartTime.setVisibility(View.GONE);
                viewAfternoonEndTime.setVisibility(View.GONE);
            }
            if (validRideDayBean.morning != null) {
                viewMorningStartTime.setVisibility(View.VISIBLE);
                viewMorningEndTime.setVisibility(View.VISIBLE);
                setMorningData(validRideDayBean.morning);
            } else {
                viewMorningStartTime.setVisibility(View.GONE);
                viewMorningEndTime.setVisibility(View.GONE);
            }
        } else {
            // With no day record at all, the result is the same as both half-day records being
            // null: every sign-time row is hidden.
            viewAfternoonStartTime.setVisibility(View.GONE);
            viewAfternoonEndTime.setVisibility(View.GONE);
            viewMorningStartTime.setVisibility(View.GONE);
            viewMorningEndTime.setVisibility(View.GONE);
        }

        // The stored user is dereferenced straight away, so a user must already be saved in
        // StoreSp when the dialog is shown.
        UserBean userBean = StoreSp.getUserBean();
        GlideUtil.loadUserImage(ivHead, userBean.avatar, context);
        tvName.setText(userBean.username);
        // The header date is the device clock at the moment initView runs, formatted as
        // yyyy-MM-dd, not a date taken from the report.
        tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        tvRideTimeValue.setText(TimeUtils.formatIntToTimeStr(infoBean.total_duration));
    }

    /**
     * Shows only the time part of each timestamp: the text is split on spaces and element 1 is
     * taken, so for text shaped as date, space, time, only the time is shown. Text without a space
     * makes index 1 throw ArrayIndexOutOfBoundsException, and start_time is split with no check,
     * so it must be non-null. When StringUtils.isEmpty reports end_time empty, the fixed
     * placeholder label is shown instead.
     */
    private void setMorningData(SignBean morning) {
        String[] startStr = morning.start_time.split(" ");
        String endStr = "未打卡";
        if (!StringUtils.isEmpty(morning.end_time)) {
            endStr = morning.end_time.split(" ")[1];
        }
        tvMorningStartTimeValue.setText(startStr[1]);
        tvMorningEndTimeValue.setText(endStr);
    }

    /**
     * Parses the afternoon record the same way as setMorningData. It also sets both afternoon rows
     * to VISIBLE itself, so calling it alone is enough to show them.
     */
    private void setAfternoonData(SignBean afternoon) {
        String[] startStr = afternoon.start_time.split(" ");
        String endStr = "未打卡";
        if (!StringUtils.isEmpty(afternoon.end_time)) {
            endStr = afternoon.end_time.split(" ")[1];
        }
        viewAfternoonStartTime.setVisibility(View.VISIBLE);
        viewAfternoonEndTime.setVisibility(View.VISIBLE);
        tvAfternoonStartTimeValue.setText(startStr[1]);
        tvAfternoonEndTimeValue.setText(endStr);

    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_share_today_ride;
    }

    /**
     * Both this override and isHeightMach return true; how BaseDialog uses them is decided in
     * BaseDialog.
     */
    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected boolean isHeightMach() {
        return true;
    }

}
