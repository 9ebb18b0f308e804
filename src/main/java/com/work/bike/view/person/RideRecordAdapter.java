/*
 * Renders one ride sign record per row: the clock times from start to end, plus the record's
 * distance or carbon figure in the unit chosen by type.
 */
package com.work.bike.view.person;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.StringUtils;
import com.work.bike.R;
import com.work.bike.data.SignBean;

public class RideRecordAdapter extends BaseQuickAdapter<SignBean, BaseViewHolder> {

    private int type;

    public RideRecordAdapter(int type) {
        super(R.layout.item_ride_record);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignBean item) {
        // start_time must hold a date and a time separated by a space. The date goes to tv_time
        // and the time to the title; a missing end_time shows -- instead.
        String[] startTime = item.start_time.split(" ");
        String end = "--";
        if (!StringUtils.isEmpty(item.end_time)) {
            end = item.end_time.split(" ")[1];
        }
        helper.setText(R.id.tv_title, "打卡时间 " + startTime[1] + "~" + end)
                .setText(R.id.tv_time, startTime[0]);
        if (type == 1) {
            helper.setText(R.id.tv_value, StringUtils.format1(item.distance / 1000d))
                    .setText(R.id.tv_unit, "km");
        } else {
            helper.setText(R.id.tv_value, StringUtils.format1(item.carbon_reduction))
                    .setText(R.id.tv_unit, "g");
        }
    }
}
