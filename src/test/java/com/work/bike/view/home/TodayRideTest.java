/*
 * Robolectric test of TodayRideActivity and ShareTodayRideDialog. Two rides are recorded for one
 * rider, and their start times are moved on the server to 8:00 and 14:00 today. The screen, opened
 * from the home tab's share button, must show the summed mileage and both the morning and
 * afternoon start times, and the share dialog must copy them. at rewrites a ride's start time
 * through the admin endpoint, and text reads a TextView inside a dialog.
 */
package com.work.bike.view.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.dialog.ShareTodayRideDialog;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

/** Today's ride from the home tab, and its share image with both halves of the day. */
@RunWith(RobolectricTestRunner.class)
public class TodayRideTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void todaysRideShowsBothHalvesAndItsShareImageKeepsThem() {
        String token = ApiServer.signIn(api.user("13900000541", 1, 10));
        // 2500 m at 8:00 and 1200 m at 14:00 put one ride in each half of the day and total 3.7
        // km.
        at(api.ride(token, 30.25, 120.15, 2500), 8);
        at(api.ride(token, 30.25, 120.15, 1200), 14);
        HomeFragmentBD home = HomeDashboardTest.home(Ui.open(MainActivity.class, null));
        Ui.click(home.tvShareTrip);
        TodayRideActivity today = Ui.openStarted(TodayRideActivity.class);
        // The mileage and the afternoon time are awaited together before the remaining fields are
        // read.
        Ui.waitUntil("the day's report and sign times", () -> "3.7".contentEquals(today.tvRideMileageValue.getText())
                && "14:00:00".contentEquals(today.tvAfternoonStartTimeValue.getText()));
        assertEquals("740.0", today.tvTotalReductionValue.getText().toString());
        assertEquals("08:00:00", today.tvMorningStartTimeValue.getText().toString());

        Ui.click(today.tvShare);
        Dialog share = null;
        // The last ShareTodayRideDialog in the shown list is the one the tap just opened.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ShareTodayRideDialog) share = dialog;
        }
        assertEquals("3.7", text(share, R.id.tv_ride_mileage_value));
        assertEquals("08:00:00", text(share, R.id.tv_morning_start_time_value));
        // Both afternoon rows must be visible in the share image too, not only on the screen.
        assertEquals(View.VISIBLE, share.findViewById(R.id.view_afternoon_start_time).getVisibility());
        assertEquals(View.VISIBLE, share.findViewById(R.id.view_afternoon_end_time).getVisibility());
        assertEquals("14:00:00", text(share, R.id.tv_afternoon_start_time_value));
        // WeChat is another app, not installed here: the share ends in the app's own message.
        Ui.click(share.findViewById(R.id.tv_save_img));
        // The share target app is not installed under the test, so the tap ends in the app's own
        // toast.
        assertEquals("您还没有安装微信", Ui.toast());
    }

    /** Moves the ride on the server to start today at the given hour. */
    private void at(int rideId, int hour) {
        // Example: hour 8 gives today's 08:00 in the device's zone as epoch seconds, which the
        // screen shows as 08:00:00.
        long start = LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        ApiServer.check(api.post("admin/rideTime", null, "ride_id", rideId, "start_time", start));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
