/*
 * Shows one past feedback entry per row: its category label, its content, the reply line when
 * there is a reply, and a nested grid of its images built with BackImgAdapter.
 */
package com.work.bike.view.person.feedback;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.work.bike.R;
import com.work.bike.data.FeedbackBean;

public class FeedbackAdapter extends BaseQuickAdapter<FeedbackBean, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.item_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackBean item) {
        RecyclerView rvImg = helper.getView(R.id.rv_img);

        // A row without images hides the grid, so a recycled row does not show the images of an
        // earlier entry.
        if (item.images == null || item.images.size() <= 0) rvImg.setVisibility(View.GONE);
        else {
            rvImg.setVisibility(View.VISIBLE);

            // A new BackImgAdapter and a three-column layout manager are created on every bind,
            // and the new data replaces whatever the recycled grid held.
            BackImgAdapter imgAdapter = new BackImgAdapter();
            FullyGridLayoutManager backManager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
            backManager.setScrollEnabled(false);
            rvImg.setLayoutManager(backManager);
            rvImg.setAdapter(imgAdapter);
            imgAdapter.setNewData(item.images);
        }


        // "problem" shows as 问题 and any other type as 建议. The reply text gets its prefix even when
        // the view is hidden because the reply is empty.
        helper.setText(R.id.tv_type, item.type.equals("problem") ? "问题" : "建议")
                .setText(R.id.tv_content, item.content)
                .setVisible(R.id.tv_reply, !StringUtils.isEmpty(item.reply))
                .setText(R.id.tv_reply, "回复：" + item.reply);


    }
}
