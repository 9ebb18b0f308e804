/*
 * Draws each check-in record as a title with its time span and a line with its date.
 */
package com.work.bike.view.person;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.StringUtils;
import com.work.bike.R;
import com.work.bike.data.SignBean;

public class RideRecordSignAdapter extends BaseQuickAdapter<SignBean, BaseViewHolder> {
    public RideRecordSignAdapter() {
        super(R.layout.item_ride_record_sign);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignBean item) {
        // Times are expected as a date and a time joined by one space; index 0 is the date and
        // index 1 the time.
        String[] start = item.start_time.split(" ");
        // With no end time, the span runs from the start time to "--".
        String end = "--";
        if (!StringUtils.isEmpty(item.end_time)) {
            end = item.end_time.split(" ")[1];
        }
        helper.setText(R.id.tv_title, "打卡时间 " + start[1] + "~" + end)
                .setText(R.id.tv_time, start[0]);
    }
}
