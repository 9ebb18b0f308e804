/*
 * Shows a ride ranking screen whose top three entries fill a podium header while the rest go into
 * a RankAdapter list. Three filters drive every request: time span (weekType), figure (orderType)
 * and scope (companyType). Each is changed through a picker dialog that is built on first use, and
 * scope can also be set from outside. Each change updates the adapter where needed, sets isRefresh
 * and calls loadListData, which builds the request map from all three filters and pages through
 * the results. getAdapter checks login and company membership before the adapter exists and may
 * force the scope to 3. The success callback fills the list, the podium and the platform total,
 * and the failure paths roll back the page counter.
 */
package com.work.bike.view.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.DefaultSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.LogUtils;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.work.bike.R;
import com.work.bike.api.RideApi;
import com.work.bike.common.StoreSp;
import com.work.bike.data.BaseResponseListBean;
import com.work.bike.data.PickerBean;
import com.work.bike.data.RankBean;
import com.work.bike.dialog.PickerGenderDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankFragment extends BaseListFragment {

    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_rank_bg)
    ImageView ivRankBg;
    @BindView(R.id.iv_rank_bg_1)
    ImageView ivRankBg1;
    @BindView(R.id.iv_rank_bg_2)
    ImageView ivRankBg2;
    @BindView(R.id.iv_rank_bg_3)
    ImageView ivRankBg3;
    @BindView(R.id.iv_rank_head_1)
    RoundedImageView ivRankHead1;
    @BindView(R.id.iv_rank_head_2)
    RoundedImageView ivRankHead2;
    @BindView(R.id.iv_rank_head_3)
    RoundedImageView ivRankHead3;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_unit_1)
    TextView tvUnit1;
    @BindView(R.id.tv_total_distance)
    TextView tvTotalDistance;
    @BindView(R.id.tv_rank_name_1)
    TextView tvRankName1;
    @BindView(R.id.tv_rank_distance_1)
    TextView tvRankDistance1;
    @BindView(R.id.tv_unit_3)
    TextView tvUnit3;
    @BindView(R.id.tv_rank_name_3)
    TextView tvRankName3;
    @BindView(R.id.tv_rank_distance_3)
    TextView tvRankDistance3;
    @BindView(R.id.tv_unit_2)
    TextView tvUnit2;
    @BindView(R.id.tv_rank_name_2)
    TextView tvRankName2;
    @BindView(R.id.tv_rank_distance_2)
    TextView tvRankDistance2;
    @BindView(R.id.tv_type_week)
    TextView tvTypeWeek;
    @BindView(R.id.tv_type_reduction)
    TextView tvTypeReduction;
    @BindView(R.id.tv_type_company)
    TextView tvTypeCompany;
    /**
     * Values 1 to 6 follow the picker entries and the date/type pairs in loadListData. The default
     * 4 is also what the week picker gets as weekType - 1 when it is first built.
     */
    private int weekType = 4;
    /**
     * 1 is distance, 2 carbon reduction and 3 rides. The reduction picker keeps this equal to the
     * adapter's orderType, and loadListData maps it to order_type.
     */
    private int orderType = 1;
    /**
     * getAdapter overwrites this with 3 when no token is stored or the user's companies_id is 0,
     * so the default 2 only survives for logged-in users who have a company.
     */
    private int companyType = 2; //同事1，公司2，个人3
    private RankAdapter mAdapter;
    /**
     * Each picker is built on its first tap and reused afterwards, so its entries and the
     * selection it is constructed with are fixed at that moment.
     */
    private PickerGenderDialog reductionDialog;
    private PickerGenderDialog companyDialog;
    private PickerGenderDialog weekDialog;


    /**
     * Changes the scope from outside the fragment. An equal value returns at once without
     * reloading. A new value is always stored, but when tvTypeCompany is still null, because the
     * views are not bound yet, the label, adapter and reload are skipped. getAdapter later hands
     * the stored value to the new adapter.
     */
    public void setCompanyType(int type) {
        LogUtils.e("type:" + type);
        LogUtils.e("companyType:" + companyType);
        if (companyType == type) {
            return;
        }
        companyType = type;
        if (tvTypeCompany == null) {
            return;
        }
        switch (type) {
            case 1:
                tvTypeCompany.setText("同事");
                break;
            case 2:
                tvTypeCompany.setText("公司");
                break;
            case 3:
                tvTypeCompany.setText("个人");
                break;
        }
        // The adapter gets the new scope before the reload so that rows bound from the new data
        // read the matching fields, and isRefresh makes loadListData restart at page 1 and refill
        // the podium.
        mAdapter.setCompanyType(companyType);
        isRefresh = true;
        loadListData();
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_rank;
    }

    /**
     * Attaches one picker to each filter label. Every picker callback ignores a pick equal to the
     * current value, so reopening a dialog and confirming the same entry sends no request.
     */
    @Override
    public void initListener() {
        tvTypeWeek.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The list and the callback are built only when the dialog does not exist yet, and
                // later taps reuse the same instance.
                if (weekDialog == null) {
                    List<PickerBean> list = new ArrayList<>();
                    list.add(new PickerBean("本日", 1));
                    list.add(new PickerBean("本周", 2));
                    list.add(new PickerBean("上周", 3));
                    list.add(new PickerBean("本月", 4));
                    list.add(new PickerBean("上月", 5));
                    list.add(new PickerBean("本年", 6));
                    // The preselection is weekType - 1, which is 3 for the default 4. The type
                    // values are one more than their position in the list.
                    weekDialog = new PickerGenderDialog(mActivity, list, weekType - 1);
                    weekDialog.setOnClick(new PickerGenderDialog.OnClick() {
                        @Override
                        public void onClick(int type) {
                            if (type == weekType) {
                                return;
                            }
                            // weekType must be stored before loadListData runs, because the
                            // request reads the field. The label is updated right after, on the
                            // same thread.
                            weekType = type;
                            isRefresh = true;
                            loadListData();
                            switch (type) {
                                case 1:
                                    tvTypeWeek.setText("本日");
                                    break;
                                case 2:
                                    tvTypeWeek.setText("本周");
                                    break;
                                case 3:
                                    tvTypeWeek.setText("上周");
                                    break;
                                case 4:
                                    tvTypeWeek.setText("本月");
                                    break;
                                case 5:
                                    tvTypeWeek.setText("上月");
                                    break;
                                case 6:
                                    tvTypeWeek.setText("本年");
                                    break;
                            }
                        }
                    });
                }
                weekDialog.show();
                weekDialog.setTitle("请选择");
            }
        });
        tvTypeReduction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The same lazy build applies here: the dialog and its callback are created once
                // and then reused.
                if (reductionDialog == null) {
                    List<PickerBean> list = new ArrayList<>();
                    list.add(new PickerBean("里程", 1));
                    list.add(new PickerBean("减排", 2));
                    list.add(new PickerBean("打卡", 3));
                    // The preselection is a fixed 0 rather than orderType - 1. Because the dialog
                    // is built once and orderType starts at 1, the two agree when it is first
                    // opened.
                    reductionDialog = new PickerGenderDialog(mActivity, list, 0);
                    reductionDialog.setOnClick(new PickerGenderDialog.OnClick() {
                        @Override
                        public void onClick(int type) {
                            if (type == orderType) {
                                return;
                            }
                            orderType = type;
                            // The adapter's orderType is updated before the reload so that new
                            // rows show the new figure and unit.
                            mAdapter.setOrderType(orderType);
                            isRefresh = true;
                            loadListData();
                            switch (type) {
                                case 1:
                                    tvTypeReduction.setText("里程");
                                    break;
                                case 2:
                                    tvTypeReduction.setText("减排");
                                    break;
                                case 3:
                                    tvTypeReduction.setText("打卡");
                                    break;
                            }
                        }
                    });
                }
                reductionDialog.show();
                reductionDialog.setTitle("请选择");
            }
        });
        tvTypeCompany.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (companyDialog == null) {
                    List<PickerBean> list = new ArrayList<>();
                    list.add(new PickerBean("同事", 1));
                    list.add(new PickerBean("公司", 2));
                    list.add(new PickerBean("个人", 3));
                    // The preselection is companyType - 1 at the time of the first tap. For a
                    // logged-out user or one without a company, getAdapter has already set it to
                    // 3, so the index is 2.
                    companyDialog = new PickerGenderDialog(mActivity, list, companyType - 1);
                    companyDialog.setOnClick(new PickerGenderDialog.OnClick() {
                        @Override
                        public void onClick(int type) {
                            if (type == companyType) {
                                return;
                            }
                            // Colleague scope (1) is refused without a stored token: a message is
                            // shown and companyType and the label stay as they are.
                            if (type == 1 && StringUtils.isEmpty(DefaultSp.getToken())) {
                                showMessage("请登录");
                                return;
                            }
                            companyType = type;
                            // The adapter's scope is set before the reload, as in setCompanyType,
                            // so new rows use avatar and nickname or logo and company name to
                            // match.
                            mAdapter.setCompanyType(companyType);
                            isRefresh = true;
                            loadListData();
                            switch (type) {
                                case 1:
                                    tvTypeCompany.setText("同事");
                                    break;
                                case 2:
                                    tvTypeCompany.setText("公司");
                                    break;
                                case 3:
                                    tvTypeCompany.setText("个人");
                                    break;
                            }
                        }
                    });
                }
                companyDialog.show();
                companyDialog.setTitle("请选择");
            }
        });
    }

    /**
     * Dereferences tvTypeCompany, so it has to run after the views are bound. With no token, or
     * with a user whose companies_id is 0, the scope label is hidden (INVISIBLE still takes up its
     * space) and companyType is forced to 3. The adapter is then built from the final orderType
     * and companyType, and the label text is set to match.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        if (StringUtils.isEmpty(DefaultSp.getToken())) {
            tvTypeCompany.setVisibility(View.INVISIBLE);
            companyType = 3;
        } else {
            if (StoreSp.getUserBean().companies_id == 0) {
                companyType = 3;
                tvTypeCompany.setVisibility(View.INVISIBLE);
            }
        }
        mAdapter = new RankAdapter(orderType, companyType);
        switch (companyType) {
            case 1:
                tvTypeCompany.setText("同事");
                break;
            case 2:
                tvTypeCompany.setText("公司");
                break;
            case 3:
                tvTypeCompany.setText("个人");
                break;
        }
        mAdapter.setCompanyType(companyType);
        return mAdapter;
    }

    /**
     * Builds the ranking request from the three filters and the page counter. A refresh resets
     * page to 1. A load-more advances page before sending, and the failure callbacks undo that
     * step.
     */
    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        //1本日，2本周，3上周，4本月，5上月，6本年
        switch (weekType) {
            case 1:
                map.put("date", "day");
                map.put("type", "day");
                break;
            case 2:
                map.put("date", "week");
                map.put("type", "week");
                break;
            case 3:
                map.put("date", "last_week");
                map.put("type", "week");
                break;
            case 4:
                map.put("date", "month");
                map.put("type", "month");
                break;
            case 5:
                map.put("date", "last_month");
                map.put("type", "month");
                break;
            case 6:
                map.put("date", "year");
                map.put("type", "year");
                break;
        }
        switch (orderType) {
            case 1:
                map.put("order_type", "total_distance");
                break;
            case 2:
                map.put("order_type", "total_carbon_reduction");
                break;
            case 3:
                map.put("order_type", "total_rides");
                break;
        }
        // Scope 1 sends the user's companies_id, scope 2 sends is_company 1 and scope 3 sends
        // is_company 0, so a request carries only one of these keys.
        switch (companyType) {
            case 1:
                map.put("company_id", StoreSp.getUserBean().companies_id);
                break;
            case 2:
                map.put("is_company", 1);
                break;
            case 3:
                map.put("is_company", 0);
                break;
        }
        map.put("page", page);
        map.put("limit", DEFAULT_PAGE_SIZE);
        RetrofitClient.createApi(RideApi.class)
                .ranking(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<BaseResponseListBean<RankBean>>(rxManager) {
                    @Override
                    protected void onSuccess(BaseResponseListBean<RankBean> data) {
                        setEnd(data.list.data);
                        // On a refresh with more than three results, entries from index 3 go to
                        // the list and the first three go to the podium. For example, 10 results
                        // give three podium entries and seven rows ranked 04 to 10. With three or
                        // fewer, the list is emptied and all of them go to initRank.
                        if (isRefresh) {
                            mAdapter.setNewData(data.list.data);
                            if (data.list.data.size() > 3) {
                                mAdapter.setNewData(data.list.data.subList(3, data.list.data.size()));
                                initRank(data.list.data.subList(0, 3));
                            } else {
                                mAdapter.setNewData(null);
                                initRank(data.list.data);
                            }
                        } else {
                            // Later pages are appended whole because only a refresh feeds the
                            // podium. Ranks keep counting through layout position: with a page
                            // size of 10, page one fills positions 0 to 6 (ranks 04 to 10), and
                            // page two's first row lands at position 7 and shows 11.
                            mAdapter.addData(data.list.data);
                        }

                        // The podium units, the total label and the platform total follow
                        // orderType. They are rewritten after every successful page, load-more
                        // included, from the total object in the response.
                        switch (orderType) {
                            case 1:
                                tvUnit1.setText("km");
                                tvUnit2.setText("km");
                                tvUnit3.setText("km");
                                tv1.setText("平台总里程 (km)");
                                // The platform total distance is divided by 1000.0 for the km
                                // label, in the same way as the row and podium values.
                                tvTotalDistance.setText(StringUtils.format1(data.total.total_distance / 1000.0));
                                break;
                            case 2:
                                tvUnit1.setText("g");
                                tvUnit2.setText("g");
                                tvUnit3.setText("g");
                                tv1.setText("平台总减排 (g)");
                                tvTotalDistance.setText(data.total.total_carbon_reduction);
                                break;
                            case 3:
                                tvUnit1.setText("次");
                                tvUnit2.setText("次");
                                tvUnit3.setText("次");
                                tv1.setText("平台总打卡 (次)");
                                tvTotalDistance.setText(data.total.total_rides);
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        super.onFailure(msg, errorCode);
                        // The failed page is asked for again by the next load-more.
                        if (!isRefresh) page--;
                        finishLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isRefresh) page--;
                        finishLoad();
                    }
                });
    }

    /**
     * Fills the three podium slots from the entries it is given. onSuccess passes either the first
     * three entries or the whole response when it has three or fewer, so the size here is at most
     * 3. A null or empty list resets all three slots to the default head, the placeholder name and
     * "0".
     */
    private void initRank(List<RankBean> list) {
        if (list == null || list.size() == 0) {
            ivRankHead1.setImageResource(R.mipmap.ic_default_head);
            tvRankName1.setText("暂无");
            tvRankDistance1.setText("0");
            ivRankHead2.setImageResource(R.mipmap.ic_default_head);
            tvRankName2.setText("暂无");
            tvRankDistance2.setText("0");
            ivRankHead3.setImageResource(R.mipmap.ic_default_head);
            tvRankName3.setText("暂无");
            tvRankDistance3.setText("0");
            return;
        }
        // Each size fills the slots that have entries and resets the others, so a previous result
        // with more entries does not stay visible after a reload.
        switch (list.size()) {
            case 3:
                // The figure follows the same rule as RankAdapter: distance is divided by 1000.0
                // for km, and carbon reduction and ride count are shown as they arrive.
                switch (orderType) {
                    case 1:
                        tvRankDistance1.setText(StringUtils.format1(list.get(0).total_distance / 1000.0));
                        tvRankDistance2.setText(StringUtils.format1(list.get(1).total_distance / 1000.0));
                        tvRankDistance3.setText(StringUtils.format1(list.get(2).total_distance / 1000.0));
                        break;
                    case 2:
                        tvRankDistance1.setText(list.get(0).total_carbon_reduction);
                        tvRankDistance2.setText(list.get(1).total_carbon_reduction);
                        tvRankDistance3.setText(list.get(2).total_carbon_reduction);
                        break;
                    case 3:
                        tvRankDistance1.setText(list.get(0).total_rides);
                        tvRankDistance2.setText(list.get(1).total_rides);
                        tvRankDistance3.setText(list.get(2).total_rides);
                        break;
                }
                // Scopes 1 and 3 show avatar and nickname and scope 2 shows company logo and name,
                // the same field choice the adapter makes for list rows.
                switch (companyType) {
                    case 1: //同事
                    case 3://个人
                        GlideUtil.loadUserImage(ivRankHead1, list.get(0).avatar, mActivity);
                        tvRankName1.setText(list.get(0).nickname);
                        GlideUtil.loadUserImage(ivRankHead2, list.get(1).avatar, mActivity);
                        tvRankName2.setText(list.get(1).nickname);
                        GlideUtil.loadUserImage(ivRankHead3, list.get(2).avatar, mActivity);
                        tvRankName3.setText(list.get(2).nickname);
                        break;
                    case 2://公司
                        GlideUtil.loadUserImage(ivRankHead1, list.get(0).company_logo, mActivity);
                        tvRankName1.setText(list.get(0).company_name);
                        GlideUtil.loadUserImage(ivRankHead2, list.get(1).company_logo, mActivity);
                        tvRankName2.setText(list.get(1).company_name);
                        GlideUtil.loadUserImage(ivRankHead3, list.get(2).company_logo, mActivity);
                        tvRankName3.setText(list.get(2).company_name);
                        break;
                }
                break;
            case 2:
                switch (orderType) {
                    case 1:
                        tvRankDistance1.setText(StringUtils.format1(list.get(0).total_distance / 1000.0));
                        tvRankDistance2.setText(StringUtils.format1(list.get(1).total_distance / 1000.0));
                        break;
                    case 2:
                        tvRankDistance1.setText(list.get(0).total_carbon_reduction);
                        tvRankDistance2.setText(list.get(1).total_carbon_reduction);
                        break;
                    case 3:
                        tvRankDistance1.setText(list.get(0).total_rides);
                        tvRankDistance2.setText(list.get(1).total_rides);
                        break;
                }
                switch (companyType) {
                    case 1: //同事
                    case 3://个人
                        GlideUtil.loadUserImage(ivRankHead1, list.get(0).avatar, mActivity);
                        tvRankName1.setText(list.get(0).nickname);
                        GlideUtil.loadUserImage(ivRankHead2, list.get(1).avatar, mActivity);
                        tvRankName2.setText(list.get(1).nickname);
                        break;
                    case 2://公司
                        GlideUtil.loadUserImage(ivRankHead1, list.get(0).company_logo, mActivity);
                        tvRankName1.setText(list.get(0).company_name);
                        GlideUtil.loadUserImage(ivRankHead2, list.get(1).company_logo, mActivity);
                        tvRankName2.setText(list.get(1).company_name);
                        break;
                }
                // With two entries only the third slot is reset. Its view would otherwise keep
                // whatever the last three-entry result put there.
                ivRankHead3.setImageResource(R.mipmap.ic_default_head);
                tvRankName3.setText("暂无");
                tvRankDistance3.setText("0");
                break;
            case 1:
                switch (orderType) {
                    case 1:
                        tvRankDistance1.setText(StringUtils.format1(list.get(0).total_distance / 1000.0));
                        break;
                    case 2:
                        tvRankDistance1.setText(list.get(0).total_carbon_reduction);
                        break;
                    case 3:
                        tvRankDistance1.setText(list.get(0).total_rides);
                        break;
                }
                switch (companyType) {
                    case 1: //同事
                        GlideUtil.loadUserImage(ivRankHead1, list.get(0).avatar, mActivity);
                        tvRankName1.setText(list.get(0).nickname);
                        break;
                    case 2://公司
                        GlideUtil.loadUserImage(ivRankHead1, list.get(0).company_logo, mActivity);
                        tvRankName1.setText(list.get(0).company_name);
                        break;
                    case 3://个人
                        GlideUtil.loadUserImage(ivRankHead1, list.get(0).avatar, mActivity);
                        tvRankName1.setText(list.get(0).nickname);
                        break;
                }
                // With one entry both the second and the third slot are reset to the placeholder.
                ivRankHead2.setImageResource(R.mipmap.ic_default_head);
                tvRankName2.setText("暂无");
                tvRankDistance2.setText("0");
                ivRankHead3.setImageResource(R.mipmap.ic_default_head);
                tvRankName3.setText("暂无");
                tvRankDistance3.setText("0");
                break;
        }
    }
}
