/*
 * Robolectric tests of the home tab in MainActivity, run against the server that the ApiServer
 * rule provides. Each test first prepares users, rides or profile data through api, then opens the
 * activity with Ui.open and finds HomeFragmentBD in the main container. Because the views fill
 * from separate asynchronous loads, each test polls with Ui.waitUntil before asserting. Pictures
 * are compared by colour: colour downloads a served URL and reads one pixel, and shows reads the
 * centre pixel of whatever bitmap the ImageView holds, so a placeholder never matches. Native
 * graphics mode gives decoded bitmaps real pixels to compare.
 */
package com.work.bike.view.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/** The home tab inside MainActivity, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeDashboardTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void loggedOutShowsThePublicPartsOnly() {
        MainActivity main = Ui.open(MainActivity.class, null);
        HomeFragmentBD home = home(main);
        // The bike image URL comes from the same endpoint the app reads, so its colour is what iv2
        // must end up showing.
        int bike = colour(api.get("webapi/common/bikeImg", null).get("data").getAsString());
        // The three conditions are polled together because banners, speed limit and image arrive
        // from separate requests in any order.
        Ui.waitUntil("banners, speed limit and bike image", () -> banners(home) == 3
                && "限速0-30.0km/h".contentEquals(panelText(home, R.id.tv_av_speed_txt))
                && shows(home.iv2, bike));
        assertEquals("未登录", home.tvStatus.getText().toString());
        assertEquals("0.0", home.tvTripDist.getText().toString());
        assertEquals("0", home.tvPersonRankValue.getText().toString());
        // While logged out, sharing today's trip is refused with a toast and opens no screen.
        Ui.click(home.tvShareTrip);
        assertEquals("请登录", Ui.toast());
    }

    @Test
    public void loggedInShowsTodayTotalsProgressRanksAndAvatar() {
        String token = ApiServer.signIn(api.user("13900000531", 1, 10));
        String picture = api.get("webapi/common/bikeImg", null).get("data").getAsString();
        // The avatar is set to the bike picture's URL, so the avatar check below can reuse
        // colour(picture).
        ApiServer.check(api.post("webapi/account/profile", token, "avatar", picture, "nickname", "骑手"));
        // Rides of 2500 m and 1200 m give 3.7 km both for today and in total; the expected
        // reduction of 740.0 is 200 per km of that.
        api.ride(token, 30.25, 120.15, 2500);
        api.ride(token, 30.25, 120.15, 1200);
        MainActivity main = Ui.open(MainActivity.class, null);
        HomeFragmentBD home = home(main);
        Ui.waitUntil("the dashboard filled", () -> "2/20打卡次数".contentEquals(panelText(home, R.id.tv_sign_total))
                && "名".contentEquals(home.tvCompanyRanking.getText()) && shows(home.ivHead, colour(picture)));
        assertEquals(View.GONE, home.tvStatus.getVisibility());
        assertEquals("3.7", home.tvTripDist.getText().toString());
        assertEquals("3.7", home.tvTotalDistanceValue.getText().toString());
        assertEquals("740.0", home.tvTotalReductionValue.getText().toString());
        assertEquals("3.7/100.0km", panelText(home, R.id.tv_mileage_total).toString());
        // Mileage progress is 3.7 of the 100 km goal, held as the int 3; check-in progress is 2 of
        // 20, which gives 10.
        assertEquals(3, ((ProgressBar) home.viewExtendHead.findViewById(R.id.view_pro_mileage)).getProgress());
        assertEquals(10, ((ProgressBar) home.viewExtendHead.findViewById(R.id.view_pro_sign)).getProgress());
        assertEquals("1", home.tvPersonRankValue.getText().toString());
        assertEquals("1", home.tvCompanyRankValue.getText().toString());
    }

    @Test
    public void theBadgeFollowsTheAccountStatus() {
        String mobile = "13900000532";
        ApiServer.signIn(api.user(mobile, 1, 0));
        MainActivity main = Ui.open(MainActivity.class, null);
        HomeFragmentBD home = home(main);
        Ui.waitUntil("审核中", () -> "审核中".contentEquals(home.tvStatus.getText()));
        // Each pair is a server status and the badge text expected for it; setting status 10
        // afterwards must hide the badge altogether.
        String[][] badges = {{"5", "邀请码"}, {"15", "已拒绝"}, {"20", "已禁用"}};
        for (String[] badge : badges) {
            refreshAs(main, mobile, Integer.parseInt(badge[0]));
            Ui.waitUntil(badge[1], () -> badge[1].contentEquals(home.tvStatus.getText()));
        }
        refreshAs(main, mobile, 10);
        Ui.waitUntil("no badge for an active rider", () -> home.tvStatus.getVisibility() == View.GONE);
    }

    /** The server changes the status; tapping the home tab again reloads it. */
    private void refreshAs(MainActivity main, String mobile, int status) {
        ApiServer.check(api.post("admin/userStatus", null, "mobile", mobile, "status", status));
        // Advances the main looper clock by a second, running pending work, before the tab is
        // tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.click(main.findViewById(R.id.view_home));
    }

    static HomeFragmentBD home(MainActivity main) {
        // Returns whichever fragment occupies main_container; the cast relies on the home tab
        // being the one shown.
        return (HomeFragmentBD) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static int banners(HomeFragmentBD home) {
        ViewPager2 pager = (ViewPager2) home.bannerAds.getChildAt(0);
        // The banner widget's first child is its ViewPager2; with no adapter yet the count is 0,
        // so the caller's wait keeps polling.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
    }

    /** The colour of a picture the server serves (the stand-in's pictures are one colour each). */
    private static int colour(String url) {
        try (InputStream in = new URL(url).openStream()) {
            byte[] bytes = in.readAllBytes();
            // Only the first pixel is read, which relies on each served picture being a single
            // colour.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getPixel(0, 0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the view shows a picture of that colour (not its placeholder). */
    private static boolean shows(ImageView view, int colour) {
        Drawable d = view.getDrawable();
        // Plain and rounded drawables expose their bitmap differently; any other drawable, or none
        // at all, yields null and so false.
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap()
                : d instanceof RoundedDrawable ? ((RoundedDrawable) d).getSourceBitmap() : null;
        // The centre pixel is compared because scaling or rounded corners can alter the edges but
        // not the middle.
        return b != null && b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == colour;
    }

    private static CharSequence panelText(HomeFragmentBD home, int id) {
        return ((TextView) home.viewExtendHead.findViewById(id)).getText();
    }
}
