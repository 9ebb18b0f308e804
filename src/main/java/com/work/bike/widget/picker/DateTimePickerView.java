package com.work.bike.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Date picker made of wheel columns between a start and an end date. Type 4 (year and month, the
 * one the app uses) shows a year and a month column; it has no time, hour or minute column.
 */
public class DateTimePickerView extends LinearLayout {
    public static final int TYPE_YEAR_MONTH = 4;

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    private final PickerView yearView;
    private final PickerView monthView;
    private Calendar startDate = new GregorianCalendar(1970, Calendar.JANUARY, 1);
    private Calendar endDate = Calendar.getInstance();
    private Calendar selectedDate = Calendar.getInstance();
    private OnSelectedDateChangedListener listener;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearView = new PickerView(context);
        monthView = new PickerView(context);
        addView(yearView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(monthView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setStartDate(Calendar date) {
        startDate = (Calendar) date.clone();
        fill();
    }

    public void setEndDate(Calendar date) {
        endDate = (Calendar) date.clone();
        fill();
    }

    public void setSelectedDate(Calendar date) {
        selectedDate = (Calendar) date.clone();
        fill();
    }

    /** Only {@link #TYPE_YEAR_MONTH} is drawn. */
    public void setType(int type) {
        fill();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.listener = listener;
    }

    /** The year-month picker has no time column. */
    public PickerView getTimePickerView() {
        return null;
    }

    /** The year-month picker has no hour column. */
    public PickerView getHourPickerView() {
        return null;
    }

    /** The year-month picker has no minute column. */
    public PickerView getMinutePickerView() {
        return null;
    }

    /** Keeps the selection within start..end and shows its year, then its months. */
    private void fill() {
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        if (selectedDate.before(startDate)) selectedDate = (Calendar) startDate.clone();
        if (selectedDate.after(endDate)) selectedDate = (Calendar) endDate.clone();
        int startYear = startDate.get(Calendar.YEAR);
        List<Label> years = new ArrayList<>();
        for (int y = startYear; y <= endDate.get(Calendar.YEAR); y++) years.add(new Label(y + "年", y));
        yearView.setItems(years, item -> {
            selectedDate.set(Calendar.DAY_OF_MONTH, 1);
            selectedDate.set(Calendar.YEAR, item.value);
            fillMonths();
        });
        yearView.setSelectedItemPosition(selectedDate.get(Calendar.YEAR) - startYear);
    }

    /** The months of the selected year that lie between start and end. */
    private void fillMonths() {
        int year = selectedDate.get(Calendar.YEAR);
        int from = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) : Calendar.JANUARY;
        int to = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) : Calendar.DECEMBER;
        List<Label> months = new ArrayList<>();
        for (int m = from; m <= to; m++) months.add(new Label((m + 1) + "月", m));
        int month = Math.max(from, Math.min(to, selectedDate.get(Calendar.MONTH)));
        monthView.setItems(months, item -> {
            selectedDate.set(Calendar.MONTH, item.value);
            if (listener != null) listener.onSelectedDateChanged((Calendar) selectedDate.clone());
        });
        monthView.setSelectedItemPosition(month - from);
    }

    private static class Label implements PickerView.PickerItem {
        final String text;
        final int value;

        Label(String text, int value) {
            this.text = text;
            this.value = value;
        }

        @Override
        public String getText() {
            return text;
        }
    }
}
