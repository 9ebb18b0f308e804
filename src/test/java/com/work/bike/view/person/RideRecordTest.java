/*
 * Covers the ride-record screens reached from the personal centre: distance and carbon lists with
 * their totals and a month picker, check-in records, and the retry of failed pages in these lists
 * and in SignActivity. center() signs a new user in and records rides of 2500 and 1200. The tests
 * expect these as 2.5 and 1.2 in distance, 500.0 and 240.0 grams of carbon, and totals of 3.7 and
 * 740.0. PickerTimeDialog's month bounds are checked directly. row() and pickMonth() drive the
 * lists and the picker.
 */
package com.work.bike.view.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.work.bike.R;
import com.work.bike.dialog.PickerTimeDialog;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

/**
 * Ride records by distance and by carbon, with the month picker and the detail; check-in records;
 * paging of the sign calendar's rides.
 */
@RunWith(RobolectricTestRunner.class)
public class RideRecordTest {
    @Rule
    public ApiServer api = new ApiServer();

    private PersonalCenterActivity center(String mobile) {
        String token = ApiServer.signIn(api.user(mobile, 0, 10));
        // Both rides start at the same point; 2500 and 1200 give 2.5 + 1.2 = 3.7 in the totals.
        api.ride(token, 30.25, 120.15, 2500);
        api.ride(token, 30.25, 120.15, 1200);
        return Ui.open(PersonalCenterActivity.class, null);
    }

    @Test
    public void distanceRecordsShowTheMonthOpenADetailAndEmptyForAnotherMonth() {
        Ui.click(center("13900000701").findViewById(R.id.view_mileage));
        RideRecordActivity records = Ui.openStarted(RideRecordActivity.class);
        Ui.waitUntil("both rides listed and the totals", () -> Ui.shows(records, "2.5") && Ui.shows(records, "1.2")
                && "3.7".equals(records.tvTotalValue.getText().toString()));
        // Both rides fall in the current year and month, so the year, month and all-time values
        // all read 3.7.
        assertEquals("3.7", records.tvYearValue.getText().toString());
        assertEquals("3.7", records.tvMonthValue.getText().toString());

        Ui.click(row(Ui.text(records.recyclerView, "2.5")));
        RideRecordDetailActivity detail = Ui.openStarted(RideRecordDetailActivity.class);
        assertEquals("2.5", detail.tvMileageTotal.getText().toString());
        // The 2500 ride's carbon shows as 500.0g, the same ratio that turns 1200 into 240.0 in the
        // carbon list.
        assertEquals("500.0g", detail.tvCoValue.getText().toString());
        assertEquals("正常", detail.tvStatus.getText().toString());

        // The same month a year back: nothing ridden, the all-time total stays.
        pickMonth(records.tvDate, 1);
        Ui.waitUntil("an empty month", () -> Ui.shows(records, "暂无数据") && "0.0".equals(records.tvMonthValue.getText().toString()));
        // The all-time total ignores the chosen month.
        assertEquals("3.7", records.tvTotalValue.getText().toString());
        // Ui.text gives null when no view in the list shows the text; the distance list has no
        // check-in rows.
        assertNull(Ui.text(records.recyclerView, "打卡时间"));
    }

    @Test
    public void carbonRecordsShowGrams() {
        Ui.click(center("13900000702").findViewById(R.id.view_reduction));
        RideRecordActivity records = Ui.openStarted(RideRecordActivity.class);
        // In carbon mode the month value sums the grams: 500.0 + 240.0 = 740.0.
        Ui.waitUntil("the carbon list and totals", () -> "740.0".equals(records.tvMonthValue.getText().toString())
                && Ui.shows(records, "500.0") && Ui.shows(records, "240.0"));
        assertTrue(Ui.shows(records, "CO2总减排 (g)"));
    }

    @Test
    public void checkInRecordsCountTheMonthAgainstTheTarget() {
        Ui.click(center("13900000703").findViewById(R.id.view_sign));
        RideRecordSignActivity records = Ui.openStarted(RideRecordSignActivity.class);
        // Waits for the target /20 and a row to appear; the count beside the target is 2, one for
        // each ride.
        Ui.waitUntil("the list and the target", () -> "/20".equals(records.tvTargetValue.getText().toString())
                && Ui.shows(records, "打卡时间"));
        assertEquals("2", records.tvTotalValue.getText().toString());
        Ui.click(row(Ui.text(records.recyclerView, "打卡时间")));
        RideRecordDetailActivity detail = Ui.openStarted(RideRecordDetailActivity.class);
        // The check-in row found first belongs to the 1200 ride, shown as 1.2 in its detail.
        assertEquals("1.2", detail.tvMileageTotal.getText().toString());
    }

    /**
     * In the ride records, the check-in records and the sign calendar, a page that fails to load
     * (no network) is asked for again, not skipped.
     */
    @Test
    public void aFailedPageIsLoadedAgain() {
        String token = ApiServer.signIn(api.user("13900000704", 0, 10));
        // 21 rides, one more than the first page of 20 is expected to hold, so a second page
        // exists.
        for (int i = 0; i < 21; i++) api.ride(token, 30.25, 120.15, 1000);
        PersonalCenterActivity center = Ui.open(PersonalCenterActivity.class, null);
        Ui.click(center.findViewById(R.id.view_mileage));
        RideRecordActivity records = Ui.openStarted(RideRecordActivity.class);
        Ui.waitUntil("the first page", () -> records.recyclerView.getAdapter().getItemCount() >= 20);
        // After the retried load the list must hold one row more than its first page.
        Ui.loadMoreAfterAFailure(api, records.refreshLayout, records.recyclerView, records.recyclerView.getAdapter().getItemCount() + 1);
        Ui.click(center.findViewById(R.id.view_sign));
        RideRecordSignActivity signs = Ui.openStarted(RideRecordSignActivity.class);
        Ui.waitUntil("the first page", () -> signs.recyclerView.getAdapter().getItemCount() >= 20);
        Ui.loadMoreAfterAFailure(api, signs.refreshLayout, signs.recyclerView, signs.recyclerView.getAdapter().getItemCount() + 1);
        // SignActivity is opened directly, not from the centre.
        SignActivity calendar = Ui.open(SignActivity.class, null);
        Ui.waitUntil("the first page", () -> calendar.recyclerView.getAdapter().getItemCount() >= 20);
        Ui.loadMoreAfterAFailure(api, calendar.refreshLayout, calendar.recyclerView, calendar.recyclerView.getAdapter().getItemCount() + 1);
    }

    /** A chosen month's range runs from its first second to its last (February 2024, a leap year). */
    @Test
    public void aPickedMonthCoversWholeDays() {
        // Month index 1 is February, as in Calendar; the begin is local midnight on 1 February in
        // seconds.
        assertEquals(new GregorianCalendar(2024, 1, 1).getTimeInMillis() / 1000, PickerTimeDialog.getBeginDayOfMonth(2024, 1));
        // The end is one second before 1 March, which in 2024 is 29 February at 23:59:59.
        assertEquals(new GregorianCalendar(2024, 2, 1).getTimeInMillis() / 1000 - 1, PickerTimeDialog.getEndDayOfMonth(2024, 1));
    }

    /** Opens the month picker from its label, drags the year wheel back by the given years and confirms. */
    private static void pickMonth(View label, int yearsBack) {
        Ui.click(label);
        View picker = Ui.latestDialog().findViewById(R.id.view_picker);
        // Child 0 of the picker is the year wheel, and each positive drag of 44 moves it back one
        // year.
        Ui.drag(((ViewGroup) picker).getChildAt(0), 44 * yearsBack);
        Ui.click(Ui.latestDialog().findViewById(R.id.tv_confirm));
    }

    /** The list row holding the given text, the view a tap on the row lands on. */
    static View row(TextView text) {
        View view = text;
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
