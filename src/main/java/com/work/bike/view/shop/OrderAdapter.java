/*
 * Binds each DrawBoxBean order to an item_box_order row. It turns the numeric status into a label
 * and fills the name and poster from the order's products when there are any. It then sets the
 * order number, status, paid time and total price on the same row.
 */
package com.work.bike.view.shop;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.work.bike.R;
import com.work.bike.data.DrawBoxBean;

public class OrderAdapter extends BaseQuickAdapter<DrawBoxBean, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.item_box_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawBoxBean item) {
        String orderStatus = "";
        // Status codes step by ten: 0, 10, 20, 30 and 40 map to pending payment, awaiting
        // shipment, shipped, completed and closed. Any other code leaves the label as the empty
        // string set above.
        switch (item.status) {
            case 0:
                orderStatus = "待支付";
                break;
            case 10:
                orderStatus = "待发货";
                break;
            case 20:
                orderStatus = "已发货";
                break;
            case 30:
                orderStatus = "已完成";
                break;
            case 40:
                orderStatus = "已关闭";
                break;


        }
        // Without products, the name is blank and the poster the default image, so a recycled row
        // shows nothing of its last order.
        if (item.products != null) {
            helper.setText(R.id.tv_name, item.products.name);
            GlideUtil.loadBoxImage(helper.getView(R.id.iv_poster), item.products.cover_image, mContext);
        } else {
            helper.setText(R.id.tv_name, "");
            GlideUtil.loadBoxImage(helper.getView(R.id.iv_poster), null, mContext);
        }


        // setText returns the holder, so the four calls chain. Only the order number gets a
        // prefix; the paid time and total price go in unchanged.
        helper.setText(R.id.tv_order_num, "订单编号：" + item.order_no)
                .setText(R.id.tv_status, orderStatus)
                .setText(R.id.tv_time, item.paid_at)
                .setText(R.id.tv_price, item.total_price);
    }
}
