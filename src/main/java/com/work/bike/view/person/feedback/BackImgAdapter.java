/*
 * Shows each image URL of a list as one grid cell by loading it into the cell's image view through
 * GlideUtil. FeedbackAdapter uses it as the nested image grid inside each feedback record row.
 */
package com.work.bike.view.person.feedback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.work.bike.R;

public class BackImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean isVideo;

    public BackImgAdapter() {
        super(R.layout.item_back_img);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtil.loadImage(helper.getView(R.id.iv_back_img), item);
    }
}
