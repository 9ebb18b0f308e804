/*
 * Shows a paged list of ride sign records for one month, with total, year and month summaries, in
 * either a distance mode (type 1) or a carbon mode (any other type). getAdapter does the screen
 * setup: it seeds the month range from the current time, wires the month picker and hands back the
 * adapter. loadListData pages through signList for the chosen range. On a refresh it resets to
 * page 1 and also calls getRideInfo for the summaries. year, month, firstDayOfMonth,
 * lastDayOfMonth and type are shared by both requests and by the picker callback.
 */
package com.work.bike.view.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.example.common.utils.ViewUtils;
import com.work.bike.R;
import com.work.bike.api.RideApi;
import com.work.bike.data.ListData;
import com.work.bike.data.RideInfoBean;
import com.work.bike.data.SignBean;
import com.work.bike.data.TimeBean;
import com.work.bike.dialog.PickerTimeDialog;
import com.work.bike.widget.picker.TimePickerUtils;

import java.util.HashMap;
import java.util.Map;

public class RideRecordActivity extends BaseListActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total_value)
    TextView tvTotalValue;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_year_value)
    TextView tvYearValue;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_month_value)
    TextView tvMonthValue;
    @BindView(R.id.tv_3)
    TextView tv3;

    /**
     * Built on the first tap of the date and reused after that, so its confirm listener is
     * registered only once.
     */
    private PickerTimeDialog timeDialog;

    private RideRecordAdapter mAdapter;

    /**
     * The month on screen; the picker compares against these to skip a reload when the same month
     * is confirmed again.
     */
    private int year, month;
    /**
     * Start and end bounds sent as start_time and end_time to both requests; they are always set
     * together, from TimeBean or from the picker.
     */
    private long firstDayOfMonth;
    private long lastDayOfMonth;

    /**
     * 1 selects distance; any other value selects carbon reduction, both here and in the adapter.
     */
    private int type = 1;

    /**
     * type travels as the "type" extra that getAdapter reads back, falling back to 1 if it is
     * absent.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RideRecordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_ride_record;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        TransparentBar(fl_bar);
        type = getIntent().getIntExtra("type", 1);

        // Starts on the current month; the label is the year and the unpadded month joined by a
        // dot.
        TimeBean data = TimePickerUtils.getCurrentTimeData();
        year = data.year;
        month = data.month;
        firstDayOfMonth = data.startTime;
        lastDayOfMonth = data.endTime;
        tvDate.setText(year + "." + month);
        if (type == 1) {
            tvTitle.setText("骑行里程");
            tvType.setText("骑行里程 (km)");
            ViewUtils.setDrawableLeft(tvType, R.mipmap.ic_ride_record_1, mActivity);
            tv1.setText("总里程");
        } else {
            tvTitle.setText("CO2总减排");
            tvType.setText("CO2总减排 (g)");
            ViewUtils.setDrawableLeft(tvType, R.mipmap.ic_ride_record_2, mActivity);
            tv1.setText("总减排");
        }

        tvDate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (timeDialog == null) {
                    timeDialog = new PickerTimeDialog(mActivity);
                    timeDialog.setOnClick(new PickerTimeDialog.OnClick() {
                        @Override
                        public void onConfirm(int timeYear, int timeMonth, long stareTime, long endTime) {
                            // Only a changed year or month reloads. Setting isRefresh first makes
                            // loadListData go back to page 1, replace the list and refresh the
                            // summaries.
                            if (year != timeYear || month != timeMonth) {
                                year = timeYear;
                                month = timeMonth;
                                tvDate.setText(year + "." + month);
                                firstDayOfMonth = stareTime;
                                lastDayOfMonth = endTime;
                                isRefresh = true;
                                loadListData();
                            }
                        }
                    });
                }
                timeDialog.show();
            }
        });

        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });


        // The adapter gets the same type so row units match the header; a tapped row's SignBean is
        // passed whole to the detail screen.
        mAdapter = new RideRecordAdapter(type);
        mAdapter.setOnItemClickListener((adapter, view, position) -> RideRecordDetailActivity.start(mActivity, mAdapter.getItem(position)));
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        // A refresh restarts at page 1 and refetches the summaries; otherwise the next page is
        // requested. The list request runs in both cases.
        if (isRefresh) {
            page = 1;
            getRideInfo();
        } else {
            page++;
        }
        map.put("page", page);
        map.put("limit", DEFAULT_PAGE_SIZE);
        map.put("start_time", firstDayOfMonth);
        map.put("end_time", lastDayOfMonth);

        RetrofitClient.createApi(RideApi.class)
                .signList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ListData<SignBean>>(rxManager) {
                    @Override
                    protected void onSuccess(ListData<SignBean> result) {
                        setEnd(result.data);
                        // A refresh swaps in the new page; a load-more appends it after the rows
                        // already shown.
                        if (isRefresh) {
                            mAdapter.setNewData(result.data);
                        } else {
                            mAdapter.addData(result.data);
                        }
                    }

                    @Override
                    protected void onFailure(String error, int status_code) {
                        super.onFailure(error, status_code);
                        // The failed page is asked for again by the next load-more.
                        if (!isRefresh) page--;
                        finishLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same page rollback as onFailure, here for errors delivered as a
                        // Throwable.
                        if (!isRefresh) page--;
                        finishLoad();
                    }
                });
    }

    /**
     * Fetches the three summaries for the current month range: total fills the total value, year
     * fills the year value, and list fills the month value.
     */
    private void getRideInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("start_time", firstDayOfMonth);
        map.put("end_time", lastDayOfMonth);
        RetrofitClient.createApi(RideApi.class)
                .getRideInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<RideInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideInfoBean result) {

                        if (type == 1) {
                            // Distance is divided by 1000d before formatting, so 12345 becomes
                            // 12.345 for the km label; carbon values are formatted unscaled for
                            // the g label.
                            tvTotalValue.setText(StringUtils.format1(result.total.total_distance / 1000d));
                            tvYearValue.setText(StringUtils.format1(result.year.total_distance / 1000d));
                            tvMonthValue.setText(StringUtils.format1(result.list.total_distance / 1000d));
                        } else {
                            tvTotalValue.setText(StringUtils.format1(result.total.total_carbon_reduction));
                            tvYearValue.setText(StringUtils.format1(result.year.total_carbon_reduction));
                            tvMonthValue.setText(StringUtils.format1(result.list.total_carbon_reduction));
                        }
                    }
                });
    }
}
