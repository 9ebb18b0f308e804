/*
 * Shows the details of one ride sign record passed in through the launching intent: distance,
 * carbon reduction, top speed, start and end times, a status label and the tv_integral value.
 * initUi fills every field once from that record, and no request is made.
 */
package com.work.bike.view.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.example.common.utils.StringUtils;
import com.work.bike.R;
import com.work.bike.data.SignBean;

public class RideRecordDetailActivity extends BaseActivity {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_mileage_total)
    TextView tvMileageTotal;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_co_txt)
    TextView tvCoTxt;
    @BindView(R.id.tv_co_value)
    TextView tvCoValue;
    @BindView(R.id.tv_max_speed_txt)
    TextView tvMaxSpeedTxt;
    @BindView(R.id.tv_max_speed_value)
    TextView tvMaxSpeedValue;
    @BindView(R.id.tv_integral_txt)
    TextView tvIntegralTxt;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.view_start)
    View viewStart;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_start_txt)
    TextView tvStartTxt;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_end)
    View viewEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end_txt)
    TextView tvEndTxt;
    @BindView(R.id.view_time)
    ConstraintLayout viewTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.view_info)
    ConstraintLayout viewInfo;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_record_data)
    TextView tvRecordData;
    /**
     * Comes from the "signBean" extra set by start, so this screen must be opened through start or
     * by an intent that carries that Serializable extra.
     */
    private SignBean signBean;

    public static void start(Context context, SignBean signBean) {
        Intent intent = new Intent(context, RideRecordDetailActivity.class);
        intent.putExtra("signBean", signBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_ride_record_detail;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("详情");

        signBean = (SignBean) getIntent().getSerializableExtra("signBean");
        // Distance is divided by 1000d, so 2500 becomes 2.5 before formatting; carbon and speed
        // are formatted unscaled, with g and km/h appended.
        tvMileageTotal.setText(StringUtils.format1(signBean.distance / 1000d));
        tvCoValue.setText(StringUtils.format1(signBean.carbon_reduction) + "g");
        tvMaxSpeedValue.setText(StringUtils.format1(signBean.max_speed) + "km/h");
        String status = "";
        // The reason row is hidden by default and is shown only in the abnormal_status 2 case
        // below.
        tvReason.setVisibility(View.GONE);
        //status 0 骑行中；abnormal_status 0待处理 1正常 2失效
        if (signBean.status == 0) {
            tvIntegral.setText("0");
            status = "骑行中";
        } else {
            // Checked only when status is not 0. tv_integral shows distance / 1000d only for case
            // 1, and "0" for cases 0 and 2. A value outside 0 to 2 leaves the status text empty
            // and tv_integral as the layout set it.
            switch (signBean.abnormal_status) {
                case 0:
                    tvIntegral.setText("0");
                    status = "待处理";
                    break;
                case 1:
                    tvIntegral.setText(StringUtils.format1(signBean.distance / 1000d));
                    status = "正常";
                    break;
                case 2:
                    tvIntegral.setText("0");
                    tvReason.setVisibility(View.VISIBLE);
                    tvReason.setText(signBean.reason);
                    status = "失效";
                    break;
            }
        }
        tvStatus.setText(status);
        tvStartTime.setText(signBean.start_time);
        tvEndTime.setText(signBean.end_time);
    }

    @Override
    public boolean greyTitle() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
