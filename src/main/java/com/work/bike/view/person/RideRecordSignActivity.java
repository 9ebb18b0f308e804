/*
 * Shows the check-in ride records for one month as a paged list, under a header with that month's
 * ride total and the ride target. getAdapter sets the starting month to the current one, wires the
 * back button, item taps and month picker, and returns the adapter that the base list class
 * drives. loadListData fetches one page of records for the range held in firstDayOfMonth and
 * lastDayOfMonth. On a refresh it also reloads the header, where the target is requested only
 * after the total has arrived. Picking a different month changes the range and forces a refresh.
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
import com.work.bike.R;
import com.work.bike.api.RideApi;
import com.work.bike.data.ListData;
import com.work.bike.data.RideInfoBean;
import com.work.bike.data.RideTargetBean;
import com.work.bike.data.SignBean;
import com.work.bike.data.TimeBean;
import com.work.bike.dialog.PickerTimeDialog;
import com.work.bike.widget.picker.TimePickerUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 骑行记录-打卡骑行
 */
public class RideRecordSignActivity extends BaseListActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total_value)
    TextView tvTotalValue;
    @BindView(R.id.tv_target_value)
    TextView tvTargetValue;
    @BindView(R.id.tv_type)
    TextView tvType;

    private RideRecordSignAdapter mAdapter;

    /**
     * year and month are what tvDate shows and what the picker's choice is compared with; they
     * change together with the range fields below.
     */
    private int year;
    private int month;

    /**
     * Start and end of the chosen month, sent as start_time and end_time; both come from the same
     * TimeBean or picker callback, so they always describe one month.
     */
    private long firstDayOfMonth;
    private long lastDayOfMonth;

    private PickerTimeDialog timeDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, RideRecordSignActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        TransparentBar(fl_bar);
        // Starts on the current month; e.g. a TimeBean with year Y and month 3 shows as "Y.3",
        // with no zero padding.
        TimeBean timeBean = TimePickerUtils.getCurrentTimeData();
        year = timeBean.year;
        month = timeBean.month;
        firstDayOfMonth = timeBean.startTime;
        lastDayOfMonth = timeBean.endTime;
        tvDate.setText(year + "." + month);
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        mAdapter = new RideRecordSignAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail screen for the tapped record, passing the adapter's item at that
            // position.
            RideRecordDetailActivity.start(mActivity, mAdapter.getItem(position));
        });

        tvDate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog is made once and kept, so its listener is set only once; later taps
                // just show it again.
                if (timeDialog == null) {
                    timeDialog = new PickerTimeDialog(mActivity);
                    timeDialog.setOnClick(new PickerTimeDialog.OnClick() {
                        @Override
                        public void onConfirm(int year, int month, long startTime, long endTime) {
                            // Picking the month already shown does nothing, so no request is made.
                            if (RideRecordSignActivity.this.year == year && RideRecordSignActivity.this.month == month) {
                                return;
                            }
                            RideRecordSignActivity.this.year = year;
                            RideRecordSignActivity.this.month = month;
                            tvDate.setText(RideRecordSignActivity.this.year + "." + RideRecordSignActivity.this.month);

                            firstDayOfMonth = startTime;
                            lastDayOfMonth = endTime;
                            // Setting isRefresh before loadListData makes it restart at page 1 and
                            // reload the header for the new range.
                            isRefresh = true;
                            loadListData();
                        }
                    });
                }
                timeDialog.show();
            }
        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        // A refresh resets page to 1 and reloads the header; otherwise this is a load-more that
        // asks for the next page, e.g. page 2 after the first.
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
                        // setEnd receives the page just fetched; a refresh then replaces the list,
                        // while a load-more appends to it.
                        setEnd(result.data);
                        if (isRefresh) {
                            mAdapter.setNewData(result.data);
                        } else {
                            mAdapter.addData(result.data);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // The failed page is asked for again by the next load-more.
                        if (!isRefresh) page--;
                        finishLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same undo as in onFailure: a load-more that errors moves page back, e.g.
                        // from 3 to 2.
                        if (!isRefresh) page--;
                        finishLoad();
                    }
                });
    }

    /**
     * Loads the month's ride total into the header; rideTarget is called only from its success, so
     * if this request fails the target is not reloaded either.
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
                        tvTotalValue.setText(result.list.total_rides + "");

                        rideTarget();
                    }
                });
    }

    private void rideTarget() {
        RetrofitClient.createApi(RideApi.class)
                .rideTarget()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<RideTargetBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideTargetBean result) {
                        // Shown as "/" followed by the count, e.g. a target of 20 reads "/20"
                        // beside the total.
                        tvTargetValue.setText("/" + result.ride_target_count);
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_ride_record_sign;
    }
}
