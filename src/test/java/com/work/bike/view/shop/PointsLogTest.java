/*
 * Robolectric test of the points log reached from the shop tab. The user earns points from a 2500
 * m ride and spends one point on a blind box draw, both made directly on the server. The test then
 * checks each tab page's rows, amounts and totals, finding each page by its "type" argument. Last
 * it moves the ride page's month picker back one year and expects that month to be empty.
 */
package com.work.bike.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.work.bike.R;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The points log from the shop tab: all / ride / available tabs, totals and the month picker. */
@RunWith(RobolectricTestRunner.class)
public class PointsLogTest {
    /**
     * Memo of the ride reward row; the 2500 m ride gives +2.5.
     */
    private static final String RIDE = "骑行奖励（2.5km）";
    /**
     * Memo of the blind box draw row, which costs 1 point.
     */
    private static final String DRAW = "抽取盲盒「新手骑行盲盒」";

    /**
     * Serves the log requests and the seeding calls.
     */
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void tabsSplitRideAndSpentPointsAndAnotherMonthIsEmpty() {
        String token = ApiServer.signIn(api.user("13900007601", 0, 10));
        api.ride(token, 30.25, 120.15, 2500);
        ApiServer.check(api.post("webapi/blindBox/draw", token, "id", 1));
        ShopFragment shop = ShopTest.openShopTab();
        Ui.click(shop.ivRecord);
        MyIntegralActivity log = Ui.openStarted(MyIntegralActivity.class);

        // The page whose type argument is "" is the all tab, which lists both rows: 2.5 - 1.0
        // gives the total 1.5.
        IntegralLogFragment all = page(log, "");
        Ui.waitUntil("all points", () -> Ui.text(all.recyclerView, DRAW) != null);
        assertEquals("+2.5", amount(all, RIDE));
        assertEquals("-1", amount(all, DRAW));
        assertTotals(all, "总积分 1.5", "支出 1.0", "收入 2.5");

        Ui.click(Ui.text(log.indicator, "骑行积分"));
        // 骑行积分 is the second tab, index 1.
        assertEquals(1, log.viewpager.getCurrentItem());
        IntegralLogFragment ride = page(log, "ride_score");
        Ui.waitUntil("ride points", () -> Ui.text(ride.recyclerView, RIDE) != null);
        assertNull(Ui.text(ride.recyclerView, DRAW));
        // The ride page lists only the reward, so nothing is spent and the total equals the
        // income, 2.5.
        assertTotals(ride, "总积分 2.5", "支出 0.0", "收入 2.5");

        Ui.click(Ui.text(log.indicator, "可用积分"));
        IntegralLogFragment available = page(log, "available_score");
        Ui.waitUntil("available points", () -> Ui.text(available.recyclerView, DRAW) != null);
        assertNotNull(Ui.text(available.recyclerView, RIDE));

        // The same month a year back: the year wheel turned one row up.
        Ui.click(ride.tvDate);
        // Child 0 of the picker is the year wheel, and +44 turns it one row up, to the year
        // before.
        Ui.drag(((ViewGroup) Ui.latestDialog().findViewById(R.id.view_picker)).getChildAt(0), 44);
        Ui.click(Ui.latestDialog().findViewById(R.id.tv_confirm));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; the month is not zero-padded, so May shows
        // as 5.
        assertEquals((now.get(Calendar.YEAR) - 1) + "." + (now.get(Calendar.MONTH) + 1), ride.tvDate.getText().toString());
        Ui.waitUntil("an empty month", () -> Ui.text(ride.recyclerView, RIDE) == null);
        // No points were logged in that month, so all three totals are 0.0.
        assertTotals(ride, "总积分 0.0", "支出 0.0", "收入 0.0");
    }

    /**
     * Finds the log page by its "type" argument; get() throws if no page has that type.
     */
    private static IntegralLogFragment page(MyIntegralActivity log, String type) {
        return (IntegralLogFragment) log.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IntegralLogFragment && type.equals(f.getArguments().getString("type"))).findFirst().get();
    }

    /** The amount shown on the row of the given memo. */
    private static String amount(IntegralLogFragment page, String memo) {
        // The memo's TextView sits two levels inside the row that holds tv_amount.
        View row = (View) Ui.text(page.recyclerView, memo).getParent().getParent();
        return ((TextView) row.findViewById(R.id.tv_amount)).getText().toString();
    }

    private static void assertTotals(IntegralLogFragment page, String total, String expend, String income) {
        assertEquals(total, page.tvTotalIntegral.getText().toString());
        assertEquals(expend, page.tvTotalExpend.getText().toString());
        assertEquals(income, page.tvTotalIncome.getText().toString());
    }
}
