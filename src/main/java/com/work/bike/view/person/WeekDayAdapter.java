/*
 * Shows one weekday label per cell in the calendar header, using the strings from SignActivity's
 * getWeekDay in the order given.
 */
package com.work.bike.view.person;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.bike.R;

public class WeekDayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WeekDayAdapter() {
        super(R.layout.item_week_day);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_week, item);
    }
}
