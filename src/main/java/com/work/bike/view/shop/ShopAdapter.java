/*
 * Binds each BlindBoxBean to an item_blind_box grid cell, loading its cover image and showing its
 * name and its price in points.
 */
package com.work.bike.view.shop;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.work.bike.R;
import com.work.bike.data.BlindBoxBean;

public class ShopAdapter extends BaseQuickAdapter<BlindBoxBean, BaseViewHolder> {

    public ShopAdapter() {
        super(R.layout.item_blind_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlindBoxBean item) {
        GlideUtil.loadBoxImage(helper.getView(R.id.iv_box), item.cover_image, mContext);
        // Registering tv_exchange as a child-click view sends its taps to the adapter's
        // OnItemChildClickListener, which ShopFragment sets, rather than to an item click.
        helper.setText(R.id.tv_integral, "积分：" + item.price)
                .setText(R.id.tv_name, item.name)
                .addOnClickListener(R.id.tv_exchange);

    }

}
