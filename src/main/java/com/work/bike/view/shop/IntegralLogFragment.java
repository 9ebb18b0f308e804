/*
 * Shows a paged list of points log entries for one month and one log type, with income, expense
 * and net totals above it. getAdapter starts with the current month, makes the date label open a
 * month picker and reads the type argument. loadListData sends the page, page size, type and the
 * month's start and end times to UserApi.getIntegralLog. Choosing a different month goes back to
 * page 1 and reloads. Each successful response updates the list and all three totals.
 */
package com.work.bike.view.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.work.bike.R;
import com.work.bike.api.UserApi;
import com.work.bike.data.IntegralLogBaseBean;
import com.work.bike.data.TimeBean;
import com.work.bike.dialog.PickerTimeDialog;
import com.work.bike.widget.picker.TimePickerUtils;

import java.util.HashMap;
import java.util.Map;

public class IntegralLogFragment extends BaseListFragment {
    @BindView(R.id.tv_total_integral)
    TextView tvTotalIntegral;
    @BindView(R.id.tv_total_expend)
    TextView tvTotalExpend;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private IntegralLogAdapter mAdapter;
    private PickerTimeDialog timeDialog;
    private int year;         //年
    private int month;        //月
    /**
     * Start and end of the selected month, sent unchanged as start_time and end_time. They are
     * always replaced together with year and month.
     */
    private long firstDayOfMonth;
    private long lastDayOfMonth;
    /**
     * Log type read from the arguments and sent with every request.
     */
    private String type;

    /**
     * The type is stored in the arguments bundle rather than a field, so it is still there when
     * the system recreates the fragment.
     */
    public static IntegralLogFragment getInstance(String type) {
        IntegralLogFragment fragment = new IntegralLogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // tvDate is used at once here, so this method must run after the views are bound.
        TimeBean currentTimeData = TimePickerUtils.getCurrentTimeData();
        year = currentTimeData.year;
        month = currentTimeData.month;
        firstDayOfMonth = currentTimeData.startTime;
        lastDayOfMonth = currentTimeData.endTime;
        tvDate.setText(year + "." + month);
        tvDate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The picker is built on the first tap and reused afterwards, so its confirm
                // listener is registered only once.
                if (timeDialog == null) {
                    timeDialog = new PickerTimeDialog(mActivity);
                    timeDialog.setOnClick(new PickerTimeDialog.OnClick() {
                        public void onConfirm(int year, int month, long startDate, long endDate) {
                            // Confirming the month already shown returns early, so the list is not
                            // reloaded for nothing.
                            if (IntegralLogFragment.this.year == year && IntegralLogFragment.this.month == month) {
                                return;
                            }
                            IntegralLogFragment.this.year = year;
                            IntegralLogFragment.this.month = month;
                            tvDate.setText(IntegralLogFragment.this.year + "." + IntegralLogFragment.this.month);
                            firstDayOfMonth = startDate;
                            lastDayOfMonth = endDate;
                            // Forcing refresh makes loadListData restart at page 1 and replace the
                            // rows instead of appending them.
                            isRefresh = true;
                            loadListData();
                        }
                    });
                }
                timeDialog.show();
            }
        });
        type = getArguments().getString("type");
        mAdapter = new IntegralLogAdapter();
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", DEFAULT_PAGE_SIZE);
        // A refresh starts at page 1, and a load-more increments the counter before the request.
        // For example, after pages 1 and 2, the next load-more asks for page 3.
        if (isRefresh)
            page = 1;
        else
            page++;
        map.put("page", page);
        map.put("type", type);
        map.put("start_time", firstDayOfMonth);
        map.put("end_time", lastDayOfMonth);
        RetrofitClient.createApi(UserApi.class)
                .getIntegralLog(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<IntegralLogBaseBean>(rxManager) {

                    @Override
                    protected void onSuccess(IntegralLogBaseBean data) {
                        // The base class is given each page's list through setEnd before the
                        // adapter is updated.
                        setEnd(data.list);
                        if (isRefresh)
                            mAdapter.setNewData(data.list);
                        else
                            mAdapter.addData(data.list);
                        // The totals are rewritten on every page, load-more included. The net
                        // total is income minus expense, so income 120 and expense 20 pass 100 to
                        // StringUtils.format1.
                        tvTotalIntegral.setText("总积分 " + StringUtils.format1(data.total.total_income - data.total.total_expend));
                        tvTotalExpend.setText("支出 " + StringUtils.format1(data.total.total_expend));
                        tvTotalIncome.setText("收入 " + StringUtils.format1(data.total.total_income));
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_integral_log;
    }
}
