/*
 * Draws one calendar grid cell for each DayOfMonthBean. A day value of 0 marks an empty filler
 * cell: it gets no text, a transparent background and both side strips hidden. Any other day shows
 * its number padded to two digits, a selected or plain style depending on isCheck, and the strips
 * view_start and view_end according to that day's ride count.
 */
package com.work.bike.view.person;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.bike.R;
import com.work.bike.data.DayOfMonthBean;

public class MyCalendarAdapter  extends BaseQuickAdapter<DayOfMonthBean,BaseViewHolder> {

    public MyCalendarAdapter() {
        // Every cell inflates item_calendar, which must contain tv_date, view_start and view_end.
        super(R.layout.item_calendar);
    }

    @Override
    protected void convert(BaseViewHolder helper, DayOfMonthBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        View viewLeft = helper.getView(R.id.view_start);
        View viewRight = helper.getView(R.id.view_end);
        // Views are reused across positions, so every branch explicitly sets the text, the
        // background and both strips rather than relying on their defaults.
        if (item.day == 0){
            tvDate.setText("");
            tvDate.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            viewLeft.setVisibility(View.INVISIBLE);
            viewRight.setVisibility(View.INVISIBLE);
        }else {
            //显示当前月天数
            tvDate.setText(item.day < 10 ? "0" + item.day : "" + item.day);
            //显示当前天选中与未选中样式
            if (item.isCheck) {
                // A selected day gets white text on the btn_select_30 drawable. Padding example:
                // day 7 is shown as "07", while day 12 stays "12".
                tvDate.setTextColor(Color.WHITE);
                tvDate.setBackgroundResource(R.drawable.btn_select_30);
            } else {
                // The unselected branch resets the colour and background so that a reused cell
                // does not keep an earlier selection style.
                tvDate.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tvDate.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }
            // 处理当天骑行记录
            switch (item.rideCount) {
                case 0:
                    //当天没骑行记录时不显示背景
                    viewLeft.setVisibility(View.INVISIBLE);
                    viewRight.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    //当天只有一次骑行记录时左边显示背景
                    viewLeft.setVisibility(View.VISIBLE);
                    viewRight.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    //当天有骑行记录时全部显示背景
                    viewLeft.setVisibility(View.VISIBLE);
                    viewRight.setVisibility(View.VISIBLE);
                    break;
                // Any count above 2 (for example 5), and also any negative count, lands here and
                // shows both strips, the same as exactly 2.
                default:
                    viewLeft.setVisibility(View.VISIBLE);
                    viewRight.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
