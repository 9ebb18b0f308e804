package com.work.bike.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens as a person would under Robolectric: answers from the API server arrive
 * on real threads and land on the main looper, so waiting means idling it until the screen shows
 * them, with a bounded wait.
 */
public final class Ui {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private Ui() {
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Layout passes wait for the next frame, so the main clock moves on with the real one.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Creates, starts and resumes the activity the way Android does, keeping it for {@link #closeAll()}. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Opens the activity that the app last asked Android to start; it must be of the given type. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openStarted(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, was " + intent);
        }
        return open(type, intent);
    }

    /** Destroys every activity the test opened, so none stays registered with EventBus for the next test. */
    public static void closeAll() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
        started.clear();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first visible view under root whose text contains the given text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (the app's toasts are styled TextViews), or null if none showed. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Drags a view vertically by dy dp in one move (down is positive) and lets go, as a finger would turn a wheel. */
    public static void drag(View view, float dy) {
        float px = dy * view.getResources().getDisplayMetrics().density;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 10, 10 + px, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10 + px, 0));
    }

    /** Lets a second of the main clock pass, as between two taps of a person (the app drops a tap within 1 s of the last). */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Pulls for the next page with the network down (the app shows its network error), then again
     * with it back, and waits for the list to hold the given count.
     */
    public static void loadMoreAfterAFailure(ApiServer api, SmartRefreshLayout layout, RecyclerView list, int count) {
        api.offline(true);
        org.robolectric.shadows.ShadowToast.reset();
        layout.autoLoadMore();
        waitUntil("the network error", () -> "网络连接异常，请稍后重试".equals(toast()));
        api.offline(false);
        pause();
        layout.autoLoadMore();
        waitUntil("the next page", () -> list.getAdapter().getItemCount() == count);
    }

    /** Hands an opened activity a new intent as Android does for a single-top one: pause, onNewIntent, resume. */
    public static void deliver(Activity activity, Intent intent) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().newIntent(intent).resume();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("not opened through Ui.open: " + activity);
    }
}
