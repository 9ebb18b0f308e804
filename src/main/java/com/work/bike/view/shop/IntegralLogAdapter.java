/*
 * Binds each IntegralLogBean to an item_integral_log row. The memo becomes the title, the score
 * becomes the amount, and create_time is shown as text through TimeUtils.millis2StringSec.
 */
package com.work.bike.view.shop;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.TimeUtils;
import com.work.bike.R;
import com.work.bike.data.IntegralLogBean;

public class IntegralLogAdapter extends BaseQuickAdapter<IntegralLogBean, BaseViewHolder> {
    public IntegralLogAdapter() {
        super(R.layout.item_integral_log);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralLogBean item) {
        helper.setText(R.id.tv_title, item.memo)
                .setText(R.id.tv_amount, item.score)
                .setText(R.id.tv_time, TimeUtils.millis2StringSec(item.create_time));
    }
}
