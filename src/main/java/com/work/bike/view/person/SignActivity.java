/*
 * Shows a month calendar of ride counts above a paged list of ride records. The user can switch
 * month with a picker dialog, or tap a calendar cell to narrow the list to one day. getAdapter
 * builds the weekday header, the calendar grid and the record adapter, and wires every click
 * handler. loadListData then requests the record list for the time range held in firstDayOfMonth
 * and lastDayOfMonth. The isLoadDayData flag switches between month mode and single-day mode, and
 * decides whether a refresh also reloads the ride total, the monthly target and the per-day counts
 * in the grid.
 */
package com.work.bike.view.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.LogUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.work.bike.R;
import com.work.bike.api.RideApi;
import com.work.bike.data.BaseListBean;
import com.work.bike.data.DayOfMonthBean;
import com.work.bike.data.ListData;
import com.work.bike.data.RideInfoBean;
import com.work.bike.data.RideTargetBean;
import com.work.bike.data.SignBean;
import com.work.bike.data.TimeBean;
import com.work.bike.data.ValidCountBean;
import com.work.bike.dialog.PickerTimeDialog;
import com.work.bike.dialog.SignRuleDialog;
import com.work.bike.widget.picker.TimePickerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the hooks of BaseListActivity and drives the inherited page, isRefresh and
 * DEFAULT_PAGE_SIZE for paging.
 */
public class SignActivity extends BaseListActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_sign_count)
    TextView tvSignCount;
    @BindView(R.id.tv_sign_month_count)
    TextView tvSignMonthCount;
    @BindView(R.id.rv_week)
    RecyclerView rvWeek;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    private SignAdapter mAdapter;
    private WeekDayAdapter weekDayAdapter;
    private MyCalendarAdapter mCalendarAdapter;
    /**
     * Month is 1-based (1-12); every Calendar call subtracts 1 before setting Calendar.MONTH.
     */
    private int month;
    private int year;
    /**
     * Today as unpadded "year-month-day", in the same format getMonthAllDay builds for each cell,
     * so the two strings compare equal only on today's cell.
     */
    private String currentDay;
    private PickerTimeDialog timeDialog;
    /**
     * Despite the names, these hold either the whole chosen month's range or, after a cell tap, a
     * single day's range from getDayStart and getDayEnd; every request sends them as start_time
     * and end_time.
     */
    private long firstDayOfMonth, lastDayOfMonth;
    /**
     * True while the list is narrowed to one tapped day; it stops a refresh from reloading the
     * month summaries.
     */
    private boolean isLoadDayData = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SignActivity.class));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        TransparentBar(fl_bar);
        currentDay = getCurrentDay();
        // The starting year, month and range come from the current time, so the screen opens on
        // the current month.
        TimeBean timeData = TimePickerUtils.getCurrentTimeData();
        year = timeData.year;
        month = timeData.month;
        firstDayOfMonth = timeData.startTime;
        lastDayOfMonth = timeData.endTime;
        // The title is unpadded, so March shows as year followed by ".3".
        tvTitle.setText(year + "." + month);

        //星期
        weekDayAdapter = new WeekDayAdapter();
        // Each RecyclerView gets its own layout manager from this helper, because one
        // LayoutManager instance cannot be attached to two RecyclerViews.
        rvWeek.setLayoutManager(getMyLayoutManager());
        rvWeek.addItemDecoration(getMyItemDecoration());
        rvWeek.setAdapter(weekDayAdapter);
        // The header starts on Sunday, which matches the number of blank cells getMonthAllDay puts
        // before day 1.
        weekDayAdapter.setNewData(getWeekDay());

        //日期
        mCalendarAdapter = new MyCalendarAdapter();
        rvDate.setLayoutManager(getMyLayoutManager());
        rvDate.addItemDecoration(getMyItemDecoration());
        rvDate.setAdapter(mCalendarAdapter);
        mCalendarAdapter.setNewData(getMonthAllDay(year, month));

        //骑行记录
        mAdapter = new SignAdapter();

        getWeekDayOfFirst(year, month);
        getMonthDay(year, month);

        tvRule.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new SignRuleDialog(mActivity).show();
            }
        });
        tvTitle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog is built once and reused, so its listener always writes into this
                // activity's fields.
                if (timeDialog == null) {
                    timeDialog = new PickerTimeDialog(mActivity);
                    timeDialog.setOnClick(new PickerTimeDialog.OnClick() {
                        @Override
                        public void onConfirm(int yearSelect, int monthSelect, long firstDay, long lastDay) {//时间改变，重新加载
                            // Picking the month already shown does nothing in month mode; in day
                            // mode it falls through and widens the list back to the whole month.
                            if (SignActivity.this.year == yearSelect && SignActivity.this.month == monthSelect) {
                                if (isLoadDayData) {
                                } else {
                                    return;
                                }
                            }
                            // Clearing the flag first lets the refresh below reload the month
                            // summaries.
                            isLoadDayData = false;
                            SignActivity.this.year = yearSelect;
                            SignActivity.this.month = monthSelect;
                            // The rebuilt grid has no tapped cell and no ride counts; validCount,
                            // fired by the refresh, fills the counts again.
                            mCalendarAdapter.setNewData(getMonthAllDay(SignActivity.this.year, SignActivity.this.month));
                            tvTitle.setText(year + "." + month);

                            firstDayOfMonth = firstDay;
                            lastDayOfMonth = lastDay;

                            isRefresh = true;
                            loadListData();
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
        // Tapping a record opens its detail screen with that row's SignBean.
        mAdapter.setOnItemClickListener((adapter, view, position) -> RideRecordDetailActivity.start(mActivity, mAdapter.getItem(position)));
        mCalendarAdapter.setOnItemClickListener((adapter, view, position) -> {
            DayOfMonthBean newBean = mCalendarAdapter.getItem(position);
            // Day 0 marks a blank cell before the first of the month, which has no date to load.
            if (newBean.day == 0) {
                return;
            }
            List<DayOfMonthBean> dayData = mCalendarAdapter.getData();
            // At most one cell is checked at a time, so the loop stops at the first checked one.
            for (DayOfMonthBean bean : dayData) {
                if (bean.isCheck) {
                    bean.isCheck = false;
                    break;
                }
            }
            newBean.isCheck = true;
            isLoadDayData = true;
            mCalendarAdapter.notifyDataSetChanged();
            //重新加载骑行记录
            firstDayOfMonth = getDayStart(newBean.year, newBean.month, newBean.day);
            lastDayOfMonth = getDayEnd(newBean.year, newBean.month, newBean.day);
            isRefresh = true;
            loadListData();
        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        // A refresh restarts at page 1; only in month mode does it also fire the three summary
        // requests.
        if (isRefresh) {
            page = 1;
            if (!isLoadDayData) {
                validCount();
                getRideInfo();
                rideTarget();
            }
        } else {
            // Load-more moves to the next page; the failure handlers step it back.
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
                    protected void onSuccess(ListData<SignBean> data) {
                        setEnd(data.data);
                        // A refresh replaces the rows, while load-more appends them.
                        if (isRefresh) {
                            mAdapter.setNewData(data.data);
                        } else {
                            mAdapter.addData(data.data);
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
                        if (!isRefresh) page--;
                        finishLoad();
                    }
                });
    }

    //当月骑行信息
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
                    protected void onSuccess(RideInfoBean bean) {
                        // Shows only the total ride count from the month's ride info.
                        tvSignCount.setText(bean.list.total_rides + "");
                    }
                });
    }

    //目标
    private void rideTarget() {
        RetrofitClient.createApi(RideApi.class)
                .rideTarget()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<RideTargetBean>(rxManager) {
                    @Override
                    protected void onSuccess(RideTargetBean bean) {
                        // Appended after the count already in tvSignCount, so the two views read
                        // as rides over target.
                        tvSignMonthCount.setText("/" + bean.ride_target_count + "次");
                    }
                });
    }

    //每日骑行次数
    private void validCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("start_time", firstDayOfMonth);
        map.put("end_time", lastDayOfMonth);

        RetrofitClient.createApi(RideApi.class)
                .validCount(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<BaseListBean<ValidCountBean>>(rxManager) {
                    @Override
                    protected void onSuccess(BaseListBean<ValidCountBean> bean) {
                        // Each returned date is matched against every grid cell, and the updates
                        // are written straight into the adapter's own list.
                        List<DayOfMonthBean> dayList = mCalendarAdapter.getData();
                        for (ValidCountBean valid : bean.list
                        ) {
                            for (DayOfMonthBean data : dayList
                            ) {
                                // Zero padding turns month 3 and day 7 into "03" and "07", so the
                                // key matches a "yyyy-MM-dd" date. Blank cells build day "00" and
                                // match no date.
                                String month = data.month < 10 ? "0" + data.month : data.month + "";
                                String day = data.day < 10 ? "0" + data.day : data.day + "";
                                String time = data.year + "-" + month + "-" + day;
                                if (valid.date.equals(time)) {
                                    data.rideCount = valid.total_rides;
                                }
                            }
                        }
                        // The same list is set back so the adapter redraws the new counts.
                        mCalendarAdapter.setNewData(dayList);
                    }
                });
    }

    //根据年月获取该月所有日期数据
    private List<DayOfMonthBean> getMonthAllDay(int year, int month) {
        List<DayOfMonthBean> allDay = new ArrayList<>();
        // DAY_OF_WEEK is 1 for Sunday. A month starting on Wednesday (4) therefore gets 3 blank
        // cells, which line up under the Sunday-first header.
        int week = getWeekDayOfFirst(year, month);
        //占位
        for (int i = 1; i < week; i++) {
            allDay.add(new DayOfMonthBean(year, month, 0, false));
        }
        int day = getMonthDay(year, month);
        for (int i = 1; i <= day; i++) {
            String currentTemp = year + "-" + month + "-" + i;
            if (currentTemp.equals(currentDay)) {
                // Only today's cell is built with true as the fourth argument.
                allDay.add(new DayOfMonthBean(year, month, i, true));
            } else {
                allDay.add(new DayOfMonthBean(year, month, i, false));
            }
        }
        return allDay;
    }

    /**
     * 获取指定月份(month:1-12)第一天是星期几
     */
    private int getWeekDayOfFirst(int year, int month) {
        LogUtils.e("sign---year：" + year);
        LogUtils.e("sign---month：" + month);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Returns 1 to 7, Sunday first, in the device's default time zone.
        int index = cal.get(Calendar.DAY_OF_WEEK);
        LogUtils.e("sign---星期几：" + index);
        return index;
    }

    /**
     * 当前日期
     */
    private String getCurrentDay() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based month used elsewhere.
        return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取指定月份(month:1-12)总天数
     */
    private int getMonthDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        //避免当天日期超出目标月份天数时滚动到下个月
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // getActualMaximum respects the year, so February gives 29 in a leap year and 28
        // otherwise.
        int dayCount = cal.getActualMaximum(Calendar.DATE);
        LogUtils.e("sign---总天数：" + dayCount);
        return dayCount;
    }

    /**
     * 指定日期年月日获取开始的时间戳/秒
     */
    private long getDayStart(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        //获取当前日期 0 时 0 分 0 秒的毫秒数
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Milliseconds are divided by 1000, giving epoch seconds for local midnight.
        return cal.getTimeInMillis() / 1000;
    }

    /**
     * 指定日期年月日获取结束的时间戳/秒
     */
    private long getDayEnd(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        //获取当前日期 23 时 59 分 59 秒的毫秒数
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        // Dividing by 1000 drops the 999 ms, so the end is the last whole second of the day.
        return cal.getTimeInMillis() / 1000;
    }

    /*星期列表*/
    private List<String> getWeekDay() {
        List<String> weekDay = new ArrayList<>();
        // Sunday through Saturday, in DAY_OF_WEEK order.
        weekDay.add("日");
        weekDay.add("一");
        weekDay.add("二");
        weekDay.add("三");
        weekDay.add("四");
        weekDay.add("五");
        weekDay.add("六");
        return weekDay;
    }

    private RecyclerView.LayoutManager getMyLayoutManager() {
        // Seven columns, one per weekday, used for both the header and the date grid.
        return new FastGridLayoutManager(mActivity, 7);
    }

    private RecyclerView.ItemDecoration getMyItemDecoration() {
        return new GridDecoration(false, 0, 7);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_sign;
    }
}
