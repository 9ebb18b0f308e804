/*
 * Draws one ride record per row: its status, points, distance, carbon saved, top speed and start
 * and end times. A record with status 0 counts as riding. Otherwise abnormal_status picks the
 * pending, normal or invalid label. Only a normal ride earns points, and only an invalid ride
 * shows its reason.
 */
package com.work.bike.view.person;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.StringUtils;
import com.work.bike.R;
import com.work.bike.data.SignBean;

public class SignAdapter extends BaseQuickAdapter<SignBean, BaseViewHolder> {
    public SignAdapter() {
        super(R.layout.item_sign);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignBean item) {
        TextView tv_reason = helper.getView(R.id.tv_reason);
        TextView tv_integral = helper.getView(R.id.tv_integral);
        // Rows are recycled, so the reason is hidden first and shown again only for invalid rides.
        tv_reason.setVisibility(View.GONE);

        String status = "";
        if (item.status == 0) {
            status = "骑行中";
            tv_integral.setText("0");
        } else {
            switch (item.abnormal_status) {
                case 0:
                    status = "待处理";
                    tv_integral.setText("0");
                    break;
                case 1:
                    status = "正常";
                    // Points equal the distance divided by 1000.0, so a distance of 2500 shows as
                    // 2.5 before format1.
                    tv_integral.setText(StringUtils.format1(item.distance / 1000.0));
                    break;
                case 2:
                    status = "失效";
                    tv_integral.setText("0");
                    tv_reason.setVisibility(View.VISIBLE);
                    tv_reason.setText(item.reason);
                    break;
            }
        }

        helper.setText(R.id.tv_ride_mileage, StringUtils.format1(item.distance / 1000.0))
                .setText(R.id.tv_status, status)
                .setText(R.id.tv_co_value, StringUtils.format1(item.carbon_reduction) + "g")
                .setText(R.id.tv_max_speed_value, StringUtils.format1(item.max_speed) + "km/h")
                .setText(R.id.tv_start_time, item.start_time)
                .setText(R.id.tv_end_time, item.end_time);

    }

}
