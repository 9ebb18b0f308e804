/*
 * Binds one ranking row per RankBean for the entries below the podium, taking the figure and unit
 * from orderType and the picture and name from companyType. Both modes are given to the
 * constructor and can be changed through the setters. The setters only store the value and request
 * no rebind, so a change shows on rows bound after it, which is why the fragment reloads the data
 * after each change.
 */
package com.work.bike.view.rank;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;
import com.work.bike.data.RankBean;

public class RankAdapter extends BaseQuickAdapter<RankBean, BaseViewHolder> {

    /**
     * Chooses the figure a row shows: 1 is distance, 2 carbon reduction and 3 ride count. Any
     * other value sets neither the amount nor the unit text.
     */
    private int orderType;
    /**
     * Chooses whose picture and name a row shows: 1 and 3 use the rider's avatar and nickname, and
     * 2 uses the company logo and company name.
     */
    private int companyType;

    public RankAdapter(int orderType, int companyType) {
        super(R.layout.item_rank);
        this.orderType = orderType;
        this.companyType = companyType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, RankBean item) {
        RoundedImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        switch (orderType) {
            case 1:
                tvUnit.setText("km");
                // total_distance is divided by 1000.0 to match the km unit: 12345 becomes 12.345
                // before StringUtils.format1 formats it.
                tvAmount.setText(StringUtils.format1(item.total_distance / 1000.0));
                break;
            case 2:
                tvUnit.setText("g");
                tvAmount.setText(item.total_carbon_reduction);
                break;
            case 3:
                tvUnit.setText("次");
                tvAmount.setText(item.total_rides);
                break;
        }
        switch (companyType) {
            case 1: //同事
                GlideUtil.loadUserImage(ivHead, item.avatar, mContext);
                tvName.setText(item.nickname);
                break;
            case 2://公司
                GlideUtil.loadUserImage(ivHead, item.company_logo, mContext);
                tvName.setText(item.company_name);
                break;
            case 3://个人
                GlideUtil.loadUserImage(ivHead, item.avatar, mContext);
                tvName.setText(item.nickname);
                break;
        }
        // the top three are shown in the header, so the list starts at rank 4
        helper.setText(R.id.tv_num, getRankNumber(helper.getLayoutPosition() + 4));
    }

    /**
     * Pads ranks below 10 to two digits, so 4 gives "04" and 12 gives "12". The first list row, at
     * position 0, therefore shows "04".
     */
    private String getRankNumber(int position) {
        if (position < 10) {
            return "0" + position;
        }
        return position + "";
    }
}
