/*
 * Robolectric tests of the rank tab, seeded through the ApiServer rule with users and rides. The
 * second argument of api.user is treated by these tests as the company, with 0 meaning none. Each
 * test opens the tab in MainActivity, changes the period, metric and scope pickers with pick,
 * which turns a dialog's wheel by a drag, and reads the podium, the unit and the platform total
 * from the fragment's views. The logged-out test also checks the rows below the podium and the
 * loading of the second page.
 */
package com.work.bike.view.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The rank tab's period, metric and scope pickers, podium, list, platform total and paging. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
    /**
     * Serves the rank requests and the seeding calls.
     */
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void companiesByDistanceThenByCheckInsColleaguesAndLastWeek() {
        // Only this user is signed in; the others are created just to add rides.
        String me = ApiServer.signIn(api.user("13900007101", 1, 10));
        api.ride(me, 30.25, 120.15, 3000);
        api.ride(me, 30.25, 120.15, 1000);
        api.ride(api.user("13900007102", 1, 10).get("token").getAsString(), 30.25, 120.15, 1500);
        api.ride(api.user("13900007103", 2, 10).get("token").getAsString(), 30.25, 120.15, 6000);
        api.ride(api.user("13900007104", 3, 10).get("token").getAsString(), 30.25, 120.15, 500);
        // Company 1 has 3000 + 1000 + 1500 m = 5.5 km, company 2 has 6.0 km and company 3 has 0.5
        // km, so the platform total is 12.0 km.
        RankFragment rank = openRankTab();

        // This month, by distance, companies: the default.
        Ui.waitUntil("the company podium", () -> "青禾软件股份有限公司".contentEquals(rank.tvRankName1.getText()));
        // By distance company 2 leads with 6.0, ahead of company 1 with 5.5 and company 3 with
        // 0.5.
        assertPodium(rank, "青禾软件股份有限公司", "6.0", "绿行科技有限公司", "5.5", "远山建筑设计院", "0.5");
        assertEquals("12.0", rank.tvTotalDistance.getText().toString());
        assertEquals("km", rank.tvUnit1.getText().toString());

        // By check-ins (打卡, the third metric): company 1 has three rides.
        pick(rank.tvTypeReduction, 2);
        // The unit switching to 次 shows that the check-in metric was applied.
        Ui.waitUntil("the check-in podium", () -> "次".contentEquals(rank.tvUnit1.getText()));
        // By check-ins company 1 leads with its three rides, and companies 2 and 3 have one each;
        // the platform total is 3 + 1 + 1 = 5.
        assertPodium(rank, "绿行科技有限公司", "3", "青禾软件股份有限公司", "1", "远山建筑设计院", "1");
        assertEquals("平台总打卡 (次)", rank.tv1.getText().toString());
        assertEquals("5", rank.tvTotalDistance.getText().toString());

        // Colleagues (one row up from 公司): the two riders of company 1 by name.
        pick(rank.tvTypeCompany, -1);
        // The colleague scope lists this user with two rides and colleague 7102 with one; the
        // empty third place shows 暂无 and 0.
        Ui.waitUntil("the colleagues", () -> "骑手7101".contentEquals(rank.tvRankName1.getText()));
        assertEquals("同事", rank.tvTypeCompany.getText().toString());
        assertPodium(rank, "骑手7101", "2", "骑手7102", "1", "暂无", "0");

        // The period picker opens on the shown period, 本月: confirming it unturned changes nothing.
        pick(rank.tvTypeWeek, 0);
        // A zero-row pick drags nothing, so confirming keeps 本月.
        assertEquals("本月", rank.tvTypeWeek.getText().toString());
        // One row up is 上周, in which nobody rode.
        pick(rank.tvTypeWeek, -1);
        // Nobody rode in 上周, so every place is empty and the total is 0.
        Ui.waitUntil("an empty podium", () -> "暂无".contentEquals(rank.tvRankName1.getText()));
        assertEquals("上周", rank.tvTypeWeek.getText().toString());
        assertEquals("0", rank.tvTotalDistance.getText().toString());
    }

    @Test
    public void loggedOutShowsRidersOnlyAndPagesOnPastTwenty() {
        // Rider n rides n km, 24 riders with no company; the names end in the mobile number's last
        // four digits, such as 骑手7224 for 13900007224.
        for (int km = 1; km <= 24; km++) {
            // Users are created without signing in, so the tab is seen logged out.
            String token = api.user(String.format("139000072%02d", km), 0, 10).get("token").getAsString();
            api.ride(token, 30.25, 120.15, km * 1000);
        }
        RankFragment rank = openRankTab();
        Ui.waitUntil("the rider podium", () -> "骑手7224".contentEquals(rank.tvRankName1.getText()));
        // Logged out, the scope picker is hidden and fixed on 个人.
        assertEquals(View.INVISIBLE, rank.tvTypeCompany.getVisibility());
        assertEquals("个人", rank.tvTypeCompany.getText().toString());
        assertPodium(rank, "骑手7224", "24.0", "骑手7223", "23.0", "骑手7222", "22.0");
        // The total is 1 + 2 + ... + 24 = 300 km.
        assertEquals("300.0", rank.tvTotalDistance.getText().toString());
        TextView fourth = Ui.text(rank.recyclerView, "骑手7221");
        assertNotNull(fourth);
        assertNotNull(Ui.text((View) fourth.getParent(), "04"));
        // The first page holds 20 riders, 3 on the podium and 17 in the list, with numbering
        // starting at 04.
        assertEquals(17, rank.recyclerView.getAdapter().getItemCount());

        // Pulling past the end loads page 2, numbered on from 21.
        rank.refreshLayout.autoLoadMore();
        // The second page adds the last 4 riders, giving 24 - 3 = 21 rows.
        Ui.waitUntil("the second page", () -> rank.recyclerView.getAdapter().getItemCount() == 21);
        rank.recyclerView.scrollToPosition(20);
        Ui.waitUntil("the last row", () -> Ui.text(rank.recyclerView, "骑手7201") != null);
        // The 1 km rider is last, at place 24.
        assertNotNull(Ui.text((View) Ui.text(rank.recyclerView, "骑手7201").getParent(), "24"));
    }

    @Test
    public void aRiderWithoutCompanySeesRidersOnly() {
        // A signed-in user with company 0 gets the same riders-only view as a logged-out user.
        String token = ApiServer.signIn(api.user("13900007301", 0, 10));
        api.ride(token, 30.25, 120.15, 2000);
        RankFragment rank = openRankTab();
        Ui.waitUntil("the rider podium", () -> "骑手7301".contentEquals(rank.tvRankName1.getText()));
        assertEquals(View.INVISIBLE, rank.tvTypeCompany.getVisibility());
        assertPodium(rank, "骑手7301", "2.0", "暂无", "0", "暂无", "0");
    }

    /**
     * Taps the rank tab in MainActivity and returns its RankFragment; get() throws if no such
     * fragment was added.
     */
    private static RankFragment openRankTab() {
        MainActivity main = Ui.open(MainActivity.class, null);
        Ui.click(main.findViewById(R.id.view_rank));
        return (RankFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RankFragment).findFirst().get();
    }

    /**
     * The arguments are name and value pairs for places 1 to 3, six strings in all.
     */
    private static void assertPodium(RankFragment rank, String... nameValue) {
        assertEquals(nameValue[0], rank.tvRankName1.getText().toString());
        assertEquals(nameValue[1], rank.tvRankDistance1.getText().toString());
        assertEquals(nameValue[2], rank.tvRankName2.getText().toString());
        assertEquals(nameValue[3], rank.tvRankDistance2.getText().toString());
        assertEquals(nameValue[4], rank.tvRankName3.getText().toString());
        assertEquals(nameValue[5], rank.tvRankDistance3.getText().toString());
    }

    /** Taps a picker label, turns the wheel by the given rows (down the list is positive) and confirms. */
    private static void pick(TextView label, int rows) {
        // Lets one second pass on the main looper, so this click comes at least a second after the
        // previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.click(label);
        Dialog dialog = Ui.latestDialog();
        // Each row is treated as 44 pixels, dragged against the row direction: rows = 2 drags -88
        // and moves two rows down, while rows = -1 drags +44 and moves one row up.
        Ui.drag(dialog.findViewById(R.id.view_picker), -rows * 44);
        Ui.click(dialog.findViewById(R.id.tv_confirm));
    }
}
