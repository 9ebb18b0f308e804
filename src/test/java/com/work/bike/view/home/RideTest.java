/*
 * Robolectric tests of rides started from the home tab. A tap on today's distance, or an NFC tag
 * intent, leads through a confirm dialog and RideCountdownDialog to a ride driven by GPS fixes
 * simulated on Android's LocationManager. Ride state is checked both in the pull-down panel and on
 * the server, through openRide and rides. Every test first calls home, which stores the token,
 * activity and fragment in fields that the helpers then share. Time moves only when the main
 * looper is idled, so fix, confirmStart and the waits advance it explicitly to let countdowns, the
 * clock and reports run.
 */
package com.work.bike.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.TextView;

import com.base.core.ui.BaseDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.common.KSEventBusBean;
import com.work.bike.dialog.RideCountdownDialog;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.time.Duration;
import java.util.List;

/**
 * Rides from the home tab, started and ended by a tap on today's distance or by an NFC tag,
 * with fixes from Android's location service through the Baidu stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
    /**
     * This tip appears when the server still holds an unfinished ride; on its dialog, confirm ends
     * that ride and cancel continues it.
     */
    private static final String LEFTOVER = "上一次的骑行未结束打卡是否结束骑行?";

    @Rule
    public ApiServer api = new ApiServer();

    private String token;
    private MainActivity main;
    private HomeFragmentBD home;

    @Test
    public void aWholeRideShowsInThePanelAndEndsValid() {
        home("13900000201", true, null);
        startRide("确定开始骑行?");
        // Three 100 m segments at 5 m/s, so the panel shows 5 × 3.6 = 18.0 km/h.
        ride(30.0, 3);
        assertEquals("18.0", panel(R.id.tv_current_speed));
        assertEquals("0.2", panel(R.id.tv_current_mileage));
        // A profile change mid-ride reloads the home tab but keeps the ride's figures.
        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
        endRide();
        JsonObject ride = rides().get(0).getAsJsonObject();
        // The test takes abnormal_status 1 as the valid outcome; the server distance is about 3 ×
        // 100 m within 1 m, and the top speed is stored in km/h.
        assertEquals(1, ride.get("abnormal_status").getAsInt());
        assertEquals(300, ride.get("distance").getAsDouble(), 1);
        assertEquals(18, ride.get("max_speed").getAsDouble(), 0.01);
        // Ending the ride resets the panel's mileage at once, while today's distance reloads to
        // 0.3 km only after more idling.
        assertEquals("0.0", panel(R.id.tv_current_mileage));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Ui.waitUntil("today's distance reloaded", () -> "0.3".contentEquals(home.tvTripDist.getText()));
    }

    @Test
    public void aSecondRideMeasuresFromItsOwnFirstFix() {
        home("13900000202", true, null);
        startRide("确定开始骑行?");
        ride(30.0, 3);
        endRide();
        Ui.pause();
        startRide("确定开始骑行?");
        // A fix near 31.0 lies about 110 km from the first ride's last fix near 30.0027, so a
        // panel reading of 0.1 shows the distance counts only the two new segments.
        ride(31.0, 2);
        assertEquals("0.1", panel(R.id.tv_current_mileage));
    }

    @Test
    public void closingTheCountdownStartsNoRide() {
        home("13900000207", true, null);
        Ui.click(home.tvTripDist);
        Ui.waitUntil("the start dialog", () -> "确定开始骑行?".equals(dialogText(R.id.tv_tip)));
        Ui.click(shown().findViewById(R.id.tv_confirm));
        shown().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Backing out of the countdown must leave no GPS listener registered, even after the four
        // seconds the countdown would have taken.
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void aRefusedHeartbeatLeavesOneLocationClientForTheNextRide() {
        home("13900000206", true, null);
        startRide("确定开始骑行?");
        ride(30.0, 1);
        // Ending the ride on the server without the app's knowledge makes the report sent with the
        // next fix come back refused.
        ApiServer.check(api.post("webapi/ride/endv2", token, "ride_id", openRide().get("id").getAsInt(), "end_latitude", 30.0,
                "end_longitude", 120.0, "average_speed", 0, "max_speed", 0, "distance", 0, "nfc_url", "tag", "is_check_nfc", false));
        fix(30.002, 5);
        Ui.waitUntil("the refused heartbeat", () -> "本次骑行已结束".equals(Ui.toast()));
        Ui.pause();
        startRide("确定开始骑行?");
        // Exactly one GPS listener after the restart shows that the refused ride's location client
        // was released and not kept beside the new one.
        assertEquals(1, shadowOf(locationManager()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void aLeftoverRideIsEndedOrContinued() {
        home("13900000203", true, null);
        // A ride started on the server alone is a leftover, which the app finds when today's
        // distance is tapped.
        ApiServer.check(api.post("webapi/ride/start", token, "start_latitude", 30.0, "start_longitude", 120.0, "nfc_url", "tag"));
        Ui.click(home.tvTripDist);
        Ui.waitUntil("the leftover dialog", () -> LEFTOVER.equals(dialogText(R.id.tv_tip)));
        Ui.click(shown().findViewById(R.id.tv_confirm));
        Ui.waitUntil("the leftover ended", () -> openRide() == null);
        // Confirm on the leftover dialog ended the old ride, which the list then shows with status
        // 1.
        assertEquals(1, rides().get(0).getAsJsonObject().get("status").getAsInt());

        // A second leftover: confirmStart presses cancel on its tip, so the fix 0.0009° (about 100
        // m) north is reported under this id and no third ride is created.
        int id = ApiServer.check(api.post("webapi/ride/start", token, "start_latitude", 30.0, "start_longitude", 120.0, "nfc_url", "tag"))
                .getAsJsonObject("data").get("id").getAsInt();
        Ui.pause();
        startRide(LEFTOVER);
        fix(30.0009, 5);
        Ui.waitUntil("the fix reported under the leftover ride", () -> openRide().get("distance").getAsDouble() > 99);
        assertEquals(id, openRide().get("id").getAsInt());
        assertEquals(2, rides().size());
    }

    @Test
    public void aTagThatLaunchesTheAppStartsTheRideAndAnotherTagEndsIt() {
        // NFC hardware and the system feature must exist before the activity opens, so that the
        // launch intent is handled as a tag.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // Launching with a tag intent shows the start dialog without any tap on today's distance.
        home("13900000205", true, tag("https://tag.example/?data=START"));
        confirmStart("确定开始骑行?");
        ride(30.0, 2);
        assertEquals("https://tag.example/?data=START", openRide().get("start_nfc_url").getAsString());
        Ui.pause();
        // A tag tapped while the app is shown comes as NDEF_DISCOVERED with its URI only if a
        // foreground dispatch filter matches it.
        IntentFilter[] filters = shadowOf(NfcAdapter.getDefaultAdapter(main)).getFilters();
        assertTrue(filters != null && filters[0].match(main.getContentResolver(), tag("https://tag.example/?data=END"), false, "") >= 0);
        Ui.deliver(main, tag("https://tag.example/?data=END"));
        Ui.waitUntil("the end dialog", () -> "结束骑行确定打卡?".equals(dialogText(R.id.tv_tip)));
        Ui.click(shown().findViewById(R.id.tv_confirm));
        Ui.waitUntil("the ride ended", () -> openRide() == null);
        JsonObject ride = rides().get(0).getAsJsonObject();
        assertEquals("https://tag.example/?data=END", ride.get("end_nfc_url").getAsString());
        assertEquals(1, ride.get("abnormal_status").getAsInt());
    }

    @Test
    public void refusalsWithoutPermissionLocationOrStatus10() {
        // Without the location permission, the tap shows a tip whose confirm opens the app's
        // details page in Settings.
        home("13900000204", false, null);
        Ui.click(home.tvTripDist);
        Ui.waitUntil("the permission tip", () -> "未打开位置权限".equals(dialogText(R.id.tv_content)));
        Ui.click(shown().findViewById(R.id.tv_confirm));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With both the GPS and network providers off, the location check fails even though
        // permission is now granted.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Ui.pause();
        Ui.click(home.tvTripDist);
        Ui.waitUntil("the location tip", () -> "请打开位置定位服务".equals(dialogText(R.id.tv_content)));
        Ui.click(shown().findViewById(R.id.tv_confirm));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // Status 20 is set on the server; the home tab tap reloads the user so the app knows about
        // it before the next attempt.
        ApiServer.check(api.post("admin/userStatus", null, "mobile", "13900000204", "status", 20, "reason", ""));
        Ui.click(main.findViewById(R.id.view_home));
        Ui.waitUntil("the disabled badge", () -> "已禁用".contentEquals(home.tvStatus.getText()));
        Ui.pause();
        Ui.click(home.tvTripDist);
        Ui.waitUntil("the refusal", () -> "该账号已禁用无法打卡".equals(Ui.toast()));
        // No ride was recorded on the server by any of the three refused attempts.
        assertEquals(0, rides().size());
    }

    /** Opens MainActivity (by the intent given, if any) for a signed-in status-10 user, its window shown so the ride clock runs. */
    private void home(String mobile, boolean permitted, Intent launch) {
        // The token is kept in a field for openRide, rides and the direct server calls.
        token = ApiServer.signIn(api.user(mobile, 0, 10));
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // GPS is enabled here because a disabled provider refuses the start, as
        // refusalsWithoutPermissionLocationOrStatus10 shows.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main = Ui.open(MainActivity.class, launch);
        main.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        home = (HomeFragmentBD) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The speed limit in the panel marks the dashboard as loaded before a test goes on.
        Ui.waitUntil("the speed limit", () -> "限速0-30.0km/h".equals(panel(R.id.tv_av_speed_txt)));
    }

    /** Taps today's distance, then goes on from the dialog showing the given tip. */
    private void startRide(String tip) {
        Ui.click(home.tvTripDist);
        confirmStart(tip);
    }

    /** Starts (or, for a leftover ride, continues) from the dialog and lets the countdown run. */
    private void confirmStart(String tip) {
        Ui.waitUntil("the start dialog", () -> tip.equals(dialogText(R.id.tv_tip)));
        // The leftover tip continues with cancel; every other start tip continues with confirm.
        Ui.click(shown().findViewById(tip.equals(LEFTOVER) ? R.id.tv_cancel : R.id.tv_confirm));
        assertTrue(shown() instanceof RideCountdownDialog);
        // Idling four seconds lets the countdown run out so the ride begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /**
     * A first fix without speed at (lat, 120) starts the ride; once the app holds the ride's id from
     * the server, the panel's clock runs; then fixes at 5 m/s every 100 m north.
     */
    private void ride(double lat, int segments) {
        fix(lat, -1);
        Ui.waitUntil("the panel's clock", () -> {
            // Each poll advances one second until the elapsed time has left 00:00:00.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !"00:00:00".equals(panel(R.id.tv_time));
        });
        // Each step adds 0.0009° of latitude, about 100 m because a degree is about 111 km; three
        // segments from 30.0 end at 30.0027.
        for (int i = 1; i <= segments; i++) fix(lat + i * 0.0009, 5);
        // The wait ends once the server's total exceeds 99.9 m per segment, leaving slack for the
        // steps being only about 100 m.
        Ui.waitUntil("the reports", () -> openRide().get("distance").getAsDouble() > segments * 99.9);
    }

    private void endRide() {
        Ui.pause();
        Ui.click(home.tvTripDist);
        // There is no wait here: the end dialog must already be showing right after the tap.
        assertEquals("结束骑行确定打卡?", dialogText(R.id.tv_tip));
        Ui.click(shown().findViewById(R.id.tv_confirm));
        Ui.waitUntil("the ride ended", () -> openRide() == null);
    }

    /** A GPS fix two seconds after the last at (lat, 120); speed in m/s, negative for none. */
    private static void fix(double lat, float speed) {
        // The two-second idle spaces fixes apart in time and lets earlier work finish before the
        // new fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(120.0);
        // Both the wall-clock time and the elapsed-realtime stamps are set, so the fix carries the
        // current time on both clocks.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        if (speed >= 0) location.setSpeed(speed);
        shadowOf(locationManager()).simulateLocation(location);
        // Idling at once runs the listener callbacks before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent Android hands the app for an NDEF tag holding the URI. */
    private static Intent tag(String uri) {
        // The intent targets MainActivity with the URI as its data and one NDEF message holding a
        // URI record, as a tag dispatch carries.
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse(uri), RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] {new NdefMessage(NdefRecord.createUri(uri))});
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private String panel(int id) {
        return ((TextView) home.viewExtendHead.findViewById(id)).getText().toString();
    }

    /** The app's own dialog on top (loading dialogs of other requests come and go meanwhile), or null. */
    private static Dialog shown() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Later dialogs sit on top, so the list is searched backwards and the first one still
        // showing wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i) instanceof BaseDialog) return dialogs.get(i);
        }
        return null;
    }

    private static String dialogText(int id) {
        // Null when no dialog is up or the dialog lacks that view, so waits can poll before the
        // dialog appears.
        TextView view = shown() == null ? null : shown().findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private JsonObject openRide() {
        // Calling check with is_finish 0 asks for the unfinished ride; data without an id means
        // there is none.
        JsonObject data = api.post("webapi/ride/check", token, "is_finish", 0).getAsJsonObject("data");
        return data.has("id") ? data : null;
    }

    private JsonArray rides() {
        // First page of up to 20 rides, the newest first as the tests index them; no test creates
        // more than two.
        return api.get("webapi/ride/list", token, "page", 1, "limit", 20).getAsJsonObject("data").getAsJsonArray("data");
    }
}
