/*
 * Bottom-anchored dialog that shows a company-wide ride report and lets the user share it as an
 * image. The constructor keeps the RideReportBean. initView fills the company header from the
 * stored user and the figures from the bean, then animates the speed dashboard. The share button
 * captures the scroll view as a bitmap, passes it to WxShareUtils and frees it.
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

import androidx.annotation.NonNull;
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
import com.work.bike.data.UserBean;
import com.work.bike.widget.DashboardView;
import com.work.bike.wxapi.WxShareUtils;

public class ShareCompanyReportDialog extends BaseDialog {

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
    @BindView(R.id.tv_join_number_txt)
    TextView tvJoinNumberTxt;
    @BindView(R.id.tv_join_number_value)
    TextView tvJoinNumberValue;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.view_join_number)
    ConstraintLayout viewJoinNumber;
    @BindView(R.id.tv_join_scale_txt)
    TextView tvJoinScaleTxt;
    @BindView(R.id.tv_join_scale_value)
    TextView tvJoinScaleValue;
    @BindView(R.id.view_join_scale)
    ConstraintLayout viewJoinScale;
    @BindView(R.id.view_company)
    ConstraintLayout viewCompany;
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
     * Read only in initView, so it must be non-null by the time the view is set up.
     */
    private RideReportBean reportBean;
    private Activity activity;

    public ShareCompanyReportDialog(@NonNull Context context, RideReportBean reportBean) {
        super(context, Gravity.BOTTOM);
        this.reportBean = reportBean;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void initView() {
        ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        tvSaveImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Captures viewScroll, the container that holds the report, as a bitmap that
                // exists only for this click.
                Bitmap bitmap = BitmapUtils.shotScrollView(viewScroll);
                WxShareUtils.sharePic(context, bitmap, 1);
                // Recycling frees the bitmap's pixels as soon as sharePic returns, so sharePic
                // must have finished reading or copying them by then. Each tap creates a new
                // bitmap.
                bitmap.recycle();
            }
        });

        // The company logo and name come from the stored user, not from reportBean.
        UserBean userBean = StoreSp.getUserBean();
        GlideUtil.loadUserImage(ivHead, userBean.company_logo, context);
        tvName.setText(userBean.company_name);
        // Shows the date the dialog opens, not a date taken from the report, formatted as
        // four-digit year, month and day.
        tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        // tvJoinNumberValue and tvTotalNumber read together as a fraction like 45/120: the joined
        // users, then '/' plus the company's user count.
        tvTotalNumber.setText("/" + reportBean.company_user_num);
        // Concatenating with an empty string produces a String. Passing an int to setText would be
        // treated as a string resource id.
        tvJoinNumberValue.setText("" + reportBean.involve_user_num);
        tvJoinScaleValue.setText(StringUtils.format2(reportBean.involve_rate));
        // total_distance is in metres; dividing by 1000.0 shows km, as RideReportActivity does.
        tvRideMileageValue.setText(StringUtils.format1(reportBean.total_distance / 1000.0));
        tvTotalReductionValue.setText(StringUtils.format1(reportBean.total_carbon_reduction));

        // The speed text goes through changTvSize with its target view instead of a plain setText.
        // The dashboard gets the raw average_speed and animates toward it, slowing near the end.
        StringUtils.changTvSize(StringUtils.format1(reportBean.average_speed), tvAvSpeedValue);
        viewDashboard.setCurrentData(reportBean.average_speed, new DecelerateInterpolator());
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_share_company_report;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected boolean isHeightMach() {
        return true;
    }
}
