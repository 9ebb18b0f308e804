/*
 * Renders each CompanyBean as an item_company row that shows its name, with the check icon
 * switched between the on and off images according to the bean's isCheck flag.
 */
package com.work.bike.view.login;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.bike.R;
import com.work.bike.data.CompanyBean;

public class CompanyAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> {
    public CompanyAdapter() {
        super(R.layout.item_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {
        helper.setText(R.id.tv_name,item.name)
                .setImageResource(R.id.iv_check,item.isCheck? R.mipmap.ic_check_on:R.mipmap.ic_check_off);
    }
}
