/*
 * Robolectric tests of three entry points on the home tab: a banner tap that starts
 * PlayVideoActivity, the how-to-play text that shows ChallengeActiveDialog with its rules in a
 * WebView, and a pull on the header that opens the ride panel. Each test opens MainActivity logged
 * out through the shared ApiServer rule and reaches the fragment through HomeDashboardTest.home.
 * The tests advance the main looper clock by hand so that layout passes and panel animations run.
 */
package com.work.bike.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.dialog.ChallengeActiveDialog;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;
import com.work.bike.view.home.play.PlayVideoActivity;
import com.work.bike.view.person.SignActivity;
import com.work.bike.widget.pullextend.PullExtendLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The banner video, the activity rules and the pull-down ride panel, all from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void aBannerWithAFilePlaysItsVideo() {
        HomeFragmentBD home = HomeDashboardTest.home(Ui.open(MainActivity.class, null));
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so a page item can
        // be found by adapter position.
        RecyclerView pages = (RecyclerView) ((ViewPager2) home.bannerAds.getChildAt(0)).getChildAt(0);
        Ui.waitUntil("the first banner page", () -> {
            // Each poll advances the clock by 20 ms so the pager can lay out its first page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return pages.findViewHolderForAdapterPosition(0) != null;
        });
        // The server sends the file as a path; the app puts its own host in front.
        Ui.click(pages.findViewHolderForAdapterPosition(0).itemView);
        PlayVideoActivity video = Ui.openStarted(PlayVideoActivity.class);
        // The expected URI is the app's own host followed by the file path the server sent.
        assertEquals("https://api.bike.example/files/banner_video.mp4",
                shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void howToPlayShowsTheActivityRules() {
        HomeFragmentBD home = HomeDashboardTest.home(Ui.open(MainActivity.class, null));
        Ui.click(home.tvHowPlay);
        ChallengeActiveDialog rules = null;
        // If several dialogs of that type were shown, the last one in the list is kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ChallengeActiveDialog) rules = (ChallengeActiveDialog) dialog;
        }
        WebView web = rules.findViewById(R.id.product_spe_web);
        // The rules arrive by request, so the WebView is polled until data has been loaded into
        // it.
        Ui.waitUntil("the rules", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("骑行挑战活动规则"));
    }

    @Test
    public void pullingTheHeaderOpensTheRidePanelAndItsCheckInCountOpensSignActivity() {
        MainActivity main = Ui.open(MainActivity.class, null);
        HomeFragmentBD home = HomeDashboardTest.home(main);
        View bottomBar = main.findViewById(R.id.view_bottom);
        // This first idle lets layout give the pull view its width, which the touch events use for
        // their x position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(home.viewPullExtend, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // An open panel hides the bottom navigation bar.
        assertEquals(View.GONE, bottomBar.getVisibility());

        Ui.click(home.viewExtendHead.findViewById(R.id.tv_sign_total));
        Ui.openStarted(SignActivity.class);

        // The fold button closes the panel and brings the bottom bar back.
        Ui.click(home.viewExtendHead.findViewById(R.id.tv_bottom));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
    }

    /** A finger drags down by the given pixels from near the top of the view, in steps. */
    private static void pull(PullExtendLayout view, int pixels) {
        long down = SystemClock.uptimeMillis();
        // Example: for a 400 px pull the moves go from y = 50 down to 450 in 40 px steps, 10 ms
        // apart.
        float x = view.getWidth() / 2f, y = 50;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y + pixels * i / 10f, 0));
        }
        // The up event comes at 120 ms, after the last move at 100 ms, at the full drag distance.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y + pixels, 0));
    }
}
