/*
 * Shows the update notes as a list, binding one string per row into the tv_msg text of
 * item_up_content.
 */
package com.example.common.apkupdate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.R;

public class UpContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UpContentAdapter() {
        super(R.layout.item_up_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_msg,item);
    }
}
