/*
 * Shows the user's overall ride report as a shareable sheet; the constructor stores a
 * RideReportBean and passes Gravity.BOTTOM to BaseDialog. initView writes the report's distance,
 * carbon reduction, average speed, duration, ride count and ranks into the bound views, and fills
 * the header from the stored user and the current date. The company rank row depends on the stored
 * user's companies_id rather than on the report. Tapping the save label captures viewScroll as a
 * Bitmap, passes it to WxShareUtils.sharePic and recycles it, while the close icon dismisses the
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
import com.work.bike.data.UserBean;
import com.work.bike.widget.DashboardView;
import com.work.bike.wxapi.WxShareUtils;

public class ShareUserReportDialog extends BaseDialog {

    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.view_dashboard)
    DashboardView viewDashboard;
    @BindView(R.id.tv_av_speed_txt)
    TextView tvAvSpeedTxt;
    @BindView(R.id.tv_ride_mileage_txt)
    TextView tvRideMileageTxt;
    @BindView(R.id.tv_total_reduction_txt)
    TextView tvTotalReductionTxt;
    @BindView(R.id.tv_av_speed_value)
    TextView tvAvSpeedValue;
    @BindView(R.id.view_effective_sign)
    ConstraintLayout viewEffectiveSign;
    @BindView(R.id.tv_mileage_platform_rank_txt)
    TextView tvMileagePlatformRankTxt;
    @BindView(R.id.tv_ride_mileage_value)
    TextView tvRideMileageValue;
    @BindView(R.id.tv_total_reduction_value)
    TextView tvTotalReductionValue;
    @BindView(R.id.view_info)
    ConstraintLayout viewInfo;
    @BindView(R.id.tv_effective_sign_txt)
    TextView tvEffectiveSignTxt;
    @BindView(R.id.tv_effective_sign_value)
    TextView tvEffectiveSignValue;
    @BindView(R.id.view_mileage_platform_rank)
    ConstraintLayout viewMileagePlatformRank;
    @BindView(R.id.tv_mileage_company_rank_txt)
    TextView tvMileageCompanyRankTxt;
    @BindView(R.id.tv_ride_time_txt)
    TextView tvRideTimeTxt;
    @BindView(R.id.tv_mileage_platform_rank_value)
    TextView tvMileagePlatformRankValue;
    @BindView(R.id.view_mileage_company_rank)
    ConstraintLayout viewMileageCompanyRank;
    @BindView(R.id.view_ride_time)
    ConstraintLayout viewRideTime;
    @BindView(R.id.tv_company_ranking)
    TextView tvCompanyRanking;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_ride_time_value)
    TextView tvRideTimeValue;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.view_person)
    ConstraintLayout viewPerson;
    @BindView(R.id.view_scroll)
    NestedScrollView viewScroll;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_save_img)
    TextView tvSaveImg;
    @BindView(R.id.view_bottom)
    ConstraintLayout viewBottom;
    @BindView(R.id.tv_mileage_company_rank_value)
    TextView tvMileageCompanyRankValue;
    /**
     * Must be non-null, since initView reads its fields with no checks.
     */
    private RideReportBean reportBean;
    private Activity activity;

    public ShareUserReportDialog(Context context, RideReportBean reportBean) {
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
                ShareUserReportDialog.this.dismiss();
            }
        });

        tvSaveImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bitmap bitmap = BitmapUtils.shotScrollView(viewScroll);
                WxShareUtils.sharePic(context, bitmap, 1);
                // Freeing the bitmap right after sharePic returns means sharePic must be done with
                // the pixels by then.
                bitmap.recycle();
            }
        });

        // The stored user is dereferenced at once, so one must already be saved in StoreSp before
        // the dialog is shown.
        UserBean userBean = StoreSp.getUserBean();
        GlideUtil.loadUserImage(ivHead, userBean.avatar, context);
        tvName.setText(userBean.username);
        tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        // total_distance is in metres; dividing by 1000.0 shows km, as RideReportActivity does.
        tvRideMileageValue.setText(StringUtils.format1(reportBean.total_distance / 1000.0));
        tvTotalReductionValue.setText(StringUtils.format1(reportBean.total_carbon_reduction));

        // changTvSize receives the formatted text and the view, while the dashboard on the next
        // line receives the raw average_speed.
        StringUtils.changTvSize(StringUtils.format1(reportBean.average_speed), tvAvSpeedValue);
        viewDashboard.setCurrentData(reportBean.average_speed, new DecelerateInterpolator());

        tvRideTimeValue.setText(TimeUtils.formatIntToTimeStr(reportBean.total_duration));
        // Concatenating with an empty string produces the decimal text, so a count of 37 becomes
        // "37". If the value is an int, passing it bare would call setText(int), which treats it
        // as a string resource id.
        tvEffectiveSignValue.setText(reportBean.total_rides + "");
        tvMileagePlatformRankValue.setText(reportBean.platform_distance_rank + "");
        // A company id of 0 means the user belongs to no company, so there is no company rank
        if (StoreSp.getUserBean().companies_id == 0) {
            tvMileageCompanyRankValue.setText("");
            // The rank value is blanked and tvCompanyRanking shows a fixed label in place of a
            // rank.
            tvCompanyRanking.setText("未参与");
        } else {
            // Each branch sets both views, so neither keeps text from the layout or from an
            // earlier state.
            tvMileageCompanyRankValue.setText(reportBean.company_distance_rank + "");
            tvCompanyRanking.setText("名");
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_share_user_report;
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
