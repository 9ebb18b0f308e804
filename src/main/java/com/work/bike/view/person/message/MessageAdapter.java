/*
 * Binds each MessageBean to an item_message row.
 */
package com.work.bike.view.person.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.bike.R;
import com.work.bike.data.MessageBean;

/**
 * Message rows: title, time, content, and a dot while unread (status 0).
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // Integer.valueOf(0).equals is false for a null status, so such a row hides the dot rather
        // than failing.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.create_time)
                .setText(R.id.tv_content, item.content)
                .setVisible(R.id.view_dot, Integer.valueOf(0).equals(item.status));
    }
}
