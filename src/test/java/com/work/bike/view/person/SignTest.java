package com.work.bike.view.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.dialog.SignRuleDialog;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The sign calendar marked by valid rides per day, its day filter, totals and clock-in rule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp") // a common phone height: a six-week month still leaves the rides list room
public class SignTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void calendarMarksTodayFiltersByDayAndShowsTheRule() {
        String token = ApiServer.signIn(api.user("13900000711", 0, 10));
        api.ride(token, 30.25, 120.15, 2500);
        MainActivity main = Ui.open(MainActivity.class, null);
        Ui.click(main.findViewById(R.id.tv_sign_total));
        SignActivity sign = Ui.openStarted(SignActivity.class);
        Ui.waitUntil("the ride listed, the count and the target", () -> Ui.shows(sign, "500.0g")
                && "1".equals(sign.tvSignCount.getText().toString()) && "/20次".equals(sign.tvSignMonthCount.getText().toString()));

        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH), other = today == 1 ? 2 : 1;
        Ui.waitUntil("today marked for a ride", () -> marks(cell(sign, today)) == 1);
        assertEquals(0, marks(cell(sign, other)));

        // Another day of the month: no rides listed, the month's totals stay.
        Ui.click(cell(sign, other));
        Ui.waitUntil("an empty day", () -> Ui.shows(sign, "暂无数据"));
        assertNull(Ui.text(sign.recyclerView, "500.0g"));
        assertEquals("1", sign.tvSignCount.getText().toString());
        Ui.click(cell(sign, today));
        Ui.waitUntil("today's ride", () -> Ui.shows(sign, "500.0g"));

        Ui.click(sign.tvRule);
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SignRuleDialog).findFirst().get();
        WebView rule = dialog.findViewById(R.id.product_spe_web);
        Ui.waitUntil("the clock-in rule", () -> shadowOf(rule).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rule).getLastLoadDataWithBaseURL().data.contains("打卡规则"));
    }

    /** The calendar cell of the given day of the shown month. */
    private static View cell(SignActivity sign, int day) {
        return RideRecordTest.row(Ui.text(sign.rvDate, day < 10 ? "0" + day : "" + day));
    }

    /** How many halves of a cell's ride mark show: 0 none, 1 one ride, 2 two or more. */
    private static int marks(View cell) {
        return (cell.findViewById(R.id.view_start).getVisibility() == View.VISIBLE ? 1 : 0)
                + (cell.findViewById(R.id.view_end).getVisibility() == View.VISIBLE ? 1 : 0);
    }
}
