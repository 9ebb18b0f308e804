/*
 * Binds each BannerBean to one page of a banner view: every page inflates item_banner and shows
 * the bean's image field in its img_banner ImageView, loaded through GlideUtil with the
 * application instance as context.
 */
package com.work.bike.view.home.adapter;

import android.widget.ImageView;

import com.example.common.utils.GlideUtil;
import com.work.bike.MyApplication;
import com.work.bike.R;
import com.work.bike.data.BannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class MyBannerAdapter extends BaseBannerAdapter<BannerBean> {
    @Override
    protected void bindData(BaseViewHolder<BannerBean> holder, BannerBean data, int position, int pageSize) {
        ImageView view = holder.findViewById(R.id.img_banner);
        GlideUtil.loadImage(view,data.image,MyApplication.getInstance(),0);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }
}
