package com.work.bike.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.example.common.tool.NoDoubleClickListener;
import com.orhanobut.logger.Logger;
import com.work.bike.R;
import com.work.bike.data.TimeBean;
import com.work.bike.widget.picker.DateTimePickerView;
import com.work.bike.widget.picker.TimePickerUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Bottom year-month picker. Confirm reports the year, the 1-based month, and the month's first and
 * last day in Unix seconds.
 */
public class PickerTimeDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_picker)
    DateTimePickerView viewPicker;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private int year;
    private int month;
    private long monthStart;
    private long monthEnd;
    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public PickerTimeDialog(Context context) {
        super(context, Gravity.BOTTOM);
    }

    @Override
    protected void initView() {
        // Until the user changes the picker, the values reported on confirm come from
        // TimePickerUtils.
        TimeBean currentTimeData = TimePickerUtils.getCurrentTimeData();
        year = currentTimeData.year;
        month = currentTimeData.month;
        monthStart = currentTimeData.startTime;
        monthEnd = currentTimeData.endTime;
        // The selected date and the end date are both now, so no later month can be chosen.
        viewPicker.setStartDate(new GregorianCalendar(2024, Calendar.JANUARY, 1, 0, 0));
        viewPicker.setSelectedDate(Calendar.getInstance());
        viewPicker.setEndDate(Calendar.getInstance());
        viewPicker.setType(DateTimePickerView.TYPE_YEAR_MONTH);

        if (viewPicker.getTimePickerView() != null) {
            viewPicker.getTimePickerView().setTextColor(Color.MAGENTA);
        }
        if (viewPicker.getHourPickerView() != null) {
            viewPicker.getHourPickerView().setTextColor(Color.MAGENTA);
        }
        if (viewPicker.getMinutePickerView() != null) {
            viewPicker.getMinutePickerView().setTextColor(Color.MAGENTA);
        }
        // Calendar.MONTH is 0-based. The month field stores it plus one for callers, while the
        // helpers take the raw 0-based value.
        viewPicker.setOnSelectedDateChangedListener(date -> {
            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH) + 1;
            monthStart = getBeginDayOfMonth(year, date.get(Calendar.MONTH));
            monthEnd = getEndDayOfMonth(year, date.get(Calendar.MONTH));
            Logger.d("new year: %s", year);
            Logger.d("new month: %s", month);
            Logger.d("new monthStart: %s", monthStart);
            Logger.d("new monthEnd: %s", monthEnd);
        });

        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // onClick is called without a null check, so setOnClick must be called before
                // confirm.
                onClick.onConfirm(year, month, monthStart, monthEnd);
                dismiss();
            }
        });
    }

    /** Returns the first day of the given month (0-based) in seconds. */
    public static long getBeginDayOfMonth(int year, int month) {
        // clear() drops the current time of day, so the result is the 1st at 00:00:00 in the
        // default time zone. Dividing by 1000 truncates the milliseconds.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, 1);
        long monthStart = cal.getTimeInMillis();
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        cal.getTimeInMillis();
        return monthStart / 1000;
    }

    /** Returns the last second of the given month (0-based) in seconds. */
    public static long getEndDayOfMonth(int year, int month) {
        // The last second is found by moving to the 1st at 00:00:00, adding a month and stepping
        // back a second. Month 3 (April) goes to the 1st of May, then to April 30th 23:59:59.
        // Month 11 rolls into the next year and comes back to December 31st.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, 1);
        cal.getTimeInMillis();
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.SECOND, -1);
        return cal.getTimeInMillis() / 1000;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_picker_time;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    public interface OnClick {
        void onConfirm(int year, int month, long monthStart, long monthEnd);
    }
}
