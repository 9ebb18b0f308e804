/*
 * Tests WelcomeActivity's start-up path against the in-process API server. Each test opens the
 * splash through Ui.open and drives the consent dialog, whose answer is kept in StoreSp. Saving
 * agreement before opening skips the dialog. Advancing the main looper clock runs out the
 * countdown, and shadowOf on the activity or application gives the activities the splash asked to
 * start.
 */
package com.work.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.work.bike.common.StoreSp;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;
import com.work.bike.view.home.HomeFragmentBD;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher's consent gate, launch image and countdown into MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Before each test the rule starts the server and points bike.api.url at it; afterwards it
     * closes every activity Ui opened, then stops the server.
     */
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void agreeingLoadsTheLaunchImageAndCountsDownIntoTheHomeTab() {
        WelcomeActivity welcome = Ui.open(WelcomeActivity.class, null);
        Dialog consent = Ui.latestDialog();
        assertTrue(consent.isShowing());
        Ui.click(consent.findViewById(R.id.tv_agree));
        // Ui.click idles the main looper, so the agreement is already stored when this assertion
        // runs.
        assertTrue(StoreSp.getFirstAgree());
        Ui.waitUntil("the launch image's skip button", () -> welcome.tvSkip.isShown());
        // Five seconds of main-looper time lets the countdown finish without asserting its exact
        // length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(welcome.isFinishing());
        // openStarted throws unless the last started activity is MainActivity.
        MainActivity main = Ui.openStarted(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragmentBD);
    }

    @Test
    public void skippingStopsTheCountdownSoMainActivityOpensOnce() {
        StoreSp.saveFirstAgree(true);
        WelcomeActivity welcome = Ui.open(WelcomeActivity.class, null);
        Ui.waitUntil("the launch image's skip button", () -> welcome.tvSkip.isShown());
        Ui.click(welcome.tvSkip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int mains = 0;
        // Drains every started intent, so a second MainActivity start left by the countdown after
        // the skip would be counted and fail the check for exactly one.
        for (Intent next; (next = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(next.getComponent().getClassName())) mains++;
        }
        assertEquals(1, mains);
    }

    @Test
    public void disagreeingClosesTheApp() {
        WelcomeActivity welcome = Ui.open(WelcomeActivity.class, null);
        Ui.click(Ui.latestDialog().findViewById(R.id.tv_disagree));
        assertTrue(welcome.isFinishing());
        assertFalse(StoreSp.getFirstAgree());
    }

    @Test
    public void aFailedLaunchImageCallGoesStraightToMainActivity() {
        StoreSp.saveFirstAgree(true);
        // Stopping the server before the splash opens makes the launch image request fail; the
        // splash must then finish and start MainActivity.
        api.server.stop();
        WelcomeActivity welcome = Ui.open(WelcomeActivity.class, null);
        Ui.waitUntil("the splash to give up", welcome::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
