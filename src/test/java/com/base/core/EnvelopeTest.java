/*
 * Checks, under Robolectric, which callback of a BaseObserver subclass gets each kind of answer
 * after RxHelper.handleResult. The tests expect a code 1 envelope to reach onSuccess with its data
 * and code 0 to reach onFailure once with its msg and code. A stream error should reach only
 * onError, and code 401 should show a dialog and reach neither. Recorder captures the callbacks,
 * and call() subscribes it and then pumps the main looper until onComplete or onError marks it
 * ended.
 */
package com.base.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.base.core.config.BaseResponse;
import com.base.core.net.BaseObserver;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;

import io.reactivex.Observable;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The envelope {"code","msg","data"} as RxHelper.handleResult and BaseObserver read it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    /** Any BaseActivity will do as the top screen. */
    public static class Screen extends BaseActivity {
        @Override
        public int getContentLayout() {
            return 0;
        }

        @Override
        public void initUi() {
        }

        @Override
        public void initData() {
        }

        @Override
        public void initListener() {
        }
    }

    /**
     * Counts failures and errors instead of only flagging them, so a test can tell one delivery
     * from several.
     */
    static class Recorder<T> extends BaseObserver<T> {
        T data;
        String failMsg;
        Integer failCode;
        int failures, errors;
        boolean ended;

        Recorder() {
            super(null);
        }

        @Override
        protected void onSuccess(T t) {
            data = t;
        }

        @Override
        protected void onFailure(String msg, int code) {
            failMsg = msg;
            failCode = code;
            failures++;
        }

        @Override
        public void onError(Throwable e) {
            // The base class handles the error first, then the call is counted.
            super.onError(e);
            errors++;
            ended = true;
        }

        @Override
        public void onComplete() {
            // ended is what call() polls. It is set by onComplete or onError, never by onSuccess
            // or onFailure.
            ended = true;
        }
    }

    /**
     * Builds an envelope by hand, so each test picks code, msg and data directly.
     */
    static <T> BaseResponse<T> response(int code, String msg, T data) {
        BaseResponse<T> r = new BaseResponse<>();
        r.code = code;
        r.msg = msg;
        r.data = data;
        return r;
    }

    /** Runs the call on its io thread and delivers the answer on the paused main looper. */
    static <T> Recorder<T> call(BaseResponse<T> response) throws InterruptedException {
        return call(Observable.just(response));
    }

    static <T> Recorder<T> call(Observable<BaseResponse<T>> answer) throws InterruptedException {
        Recorder<T> recorder = new Recorder<>();
        answer.compose(RxHelper.handleResult()).subscribe(recorder);
        // At most 500 passes of 10 ms, which is the 5 s limit in the message below. Each pass runs
        // whatever has been queued on the main looper by then.
        for (int i = 0; i < 500 && !recorder.ended; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer within 5 s", recorder.ended);
        return recorder;
    }

    @Test
    public void successUnwrapsData() throws Exception {
        Recorder<String> r = call(response(1, "ok", "https://img/launch.png"));
        assertEquals("https://img/launch.png", r.data);
        // A null failCode shows onFailure never ran; it stays null until onFailure boxes a code.
        assertEquals(null, r.failCode);
    }

    @Test
    public void failureReachesOnFailureOnceAndNeverOnError() throws Exception {
        Recorder<String> r = call(response(0, "积分不足", null));
        assertEquals("积分不足", r.failMsg);
        // Code 0 itself is expected to be passed through to onFailure unchanged.
        assertEquals(Integer.valueOf(0), r.failCode);
        assertEquals(1, r.failures);
        assertEquals(0, r.errors);
        assertEquals(null, r.data);
    }

    @Test
    public void networkErrorReachesOnErrorAndNotOnFailure() throws Exception {
        // A failing stream, not an envelope, so there is no code to read.
        Recorder<String> r = call(Observable.<BaseResponse<String>>error(new IOException("refused")));
        assertEquals(1, r.errors);
        assertEquals(0, r.failures);
        assertEquals(null, r.data);
    }

    @Test
    public void code401OpensLoginExpiredDialog() throws Exception {
        // Starts a real activity first, so there is a screen for the login dialog to show on.
        Robolectric.buildActivity(Screen.class).setup();
        Recorder<Object> r = call(response(401, "token invalid", null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("登录失效", shadowOf(dialog).getMessage().toString());
        // Both counts at 0 mean the 401 is expected to be taken over by the dialog instead of
        // reaching either failure path.
        assertEquals(0, r.failures);
        assertEquals(0, r.errors);
    }

    @Test
    public void nullDataOnObjectCallStillSucceeds() throws Exception {
        Recorder<Object> r = call(response(1, "ok", null));
        // Code 1 with null data is still expected to deliver a non-null value to onSuccess.
        assertNotNull(r.data);
        assertEquals(null, r.failCode);
    }
}
