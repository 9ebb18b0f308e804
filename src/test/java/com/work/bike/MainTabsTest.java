/*
 * Checks tab switching in MainActivity for a signed-in rider. Taps go through tap(), which first
 * advances the main clock a second so the bar accepts each one. shown() reads the fragment manager
 * and returns the one fragment in main_container that is not hidden, failing if there are two. The
 * rank indicator dots and the tv_type_company label show which tab and which board are active.
 */
package com.work.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;
import com.work.bike.view.home.HomeFragmentBD;
import com.work.bike.view.rank.RankFragment;
import com.work.bike.view.shop.ShopFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The bottom bar switches home, rank and shop; the home rank cards jump to the rank tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void theBottomBarAndTheRankCardsSwitchTabs() {
        // Company 1 and status 10 give a rider with a company, signed in before the activity
        // opens.
        ApiServer.signIn(api.user("13900000511", 1, 10));
        MainActivity main = Ui.open(MainActivity.class, null);
        assertTrue(shown(main) instanceof HomeFragmentBD);

        tap(main.viewRank);
        assertTrue(shown(main) instanceof RankFragment);
        // The home dot becomes INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, main.viewPointRank.getVisibility());
        assertEquals(View.INVISIBLE, main.viewPointHome.getVisibility());
        tap(main.viewShop);
        assertTrue(shown(main) instanceof ShopFragment);
        tap(main.viewHome);
        assertTrue(shown(main) instanceof HomeFragmentBD);

        // The platform-rank card opens the rank tab on the personal board ...
        tap(main.findViewById(R.id.view_person_rank));
        // The rank cards live on the home tab, and each one switches to the rank tab as well.
        assertTrue(shown(main) instanceof RankFragment);
        // The board label is polled instead of read at once, since it is set after the tab is
        // shown.
        Ui.waitUntil("the personal board", () -> "个人".contentEquals(rankType(main)));
        // ... and the company-rank card on the company board.
        tap(main.viewHome);
        tap(main.findViewById(R.id.view_company_rank));
        assertTrue(shown(main) instanceof RankFragment);
        assertEquals(View.VISIBLE, main.viewPointRank.getVisibility());
        assertEquals("公司", rankType(main).toString());
    }

    @Test
    public void theCompanyCardStaysHomeWithoutACompany() {
        // Company 0 registers the rider without a company_id.
        ApiServer.signIn(api.user("13900000512", 0, 10));
        MainActivity main = Ui.open(MainActivity.class, null);
        tap(main.findViewById(R.id.view_company_rank));
        // Without a company, the company card leaves the home tab shown and the rank dot stays
        // INVISIBLE.
        assertTrue(shown(main) instanceof HomeFragmentBD);
        assertEquals(View.INVISIBLE, main.viewPointRank.getVisibility());
    }

    /** Taps once a second has passed, as the bar ignores double taps. */
    private static void tap(View view) {
        // One second of main-looper time passes before the click, past the window in which a
        // repeat tap is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.click(view);
    }

    /** The one tab fragment the container shows. */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the tab container count; hidden ones are tabs switched away from.
            if (f.getId() == R.id.main_container && !f.isHidden()) {
                // Fails if a second visible fragment is found, so exactly one tab may show.
                assertEquals("one tab shown", null, visible);
                visible = f;
            }
        }
        // Null when no tab fragment is visible.
        return visible;
    }

    private static CharSequence rankType(MainActivity main) {
        // The rank tab's board label, which reads "个人" or "公司".
        return ((TextView) main.findViewById(R.id.tv_type_company)).getText();
    }
}
