/*
 * Checks how the app reacts when the server refuses its token. The first test registers a rider,
 * stores its session as the login screen does, and then cancels the account over HTTP so the
 * stored token is unknown. Opening MainActivity then has to raise the "登录失效" alert, whose positive
 * button clears the token and starts LoginActivity. The second test has no session and makes the
 * user-info call itself, then waits for it to end and checks that no such alert appears over the
 * splash.
 */
package com.work.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.base.core.config.DefaultSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.work.bike.api.UserApi;
import com.work.bike.common.StoreSp;
import com.work.bike.data.UserBean;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;
import com.work.bike.view.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/** An answer that the token is invalid leads to "登录失效" and from there to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginExpiredTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsToTheLoginScreen() {
        // signIn stores the token, refresh token, login flag and user bean, so MainActivity opens
        // as a logged-in user.
        String token = ApiServer.signIn(api.user("13900000521", 1, 10));
        // The account is cancelled elsewhere, so the server forgets the stored token.
        ApiServer.check(api.post("webapi/user/cancel", token));
        Ui.open(MainActivity.class, null);
        // Waits up to 15 s of real time while idling the main looper, because the rejected answer
        // comes back on a network thread.
        Ui.waitUntil("the login-expired dialog", () -> expiredDialog() != null);
        AlertDialog expired = expiredDialog();
        assertEquals("登录失效", shadowOf(expired).getMessage().toString());
        Ui.click(expired.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the alert clears the stored token before the login screen is started.
        assertEquals("", DefaultSp.getToken());
        // Fails unless LoginActivity is the last activity the app started.
        Ui.openStarted(LoginActivity.class);
    }

    @Test
    public void noDialogOverTheSplashWhenNobodyIsLoggedIn() {
        // Saved agreement keeps the consent dialog off the splash, so any dialog found later would
        // come from the call.
        StoreSp.saveFirstAgree(true);
        Ui.open(WelcomeActivity.class, null);
        AtomicBoolean answered = new AtomicBoolean();
        // No token is stored here, so this call goes out without a session.
        RetrofitClient.createApi(UserApi.class).getUserInfo()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UserBean>(null) {
                    @Override
                    protected void onSuccess(UserBean bean) {
                    }

                    @Override
                    public void onComplete() {
                        // This flag is what the wait below polls.
                        answered.set(true);
                    }
                });
        Ui.waitUntil("the refusal", answered::get);
        assertNull(expiredDialog());
    }

    /** The shown alert that is not a "加载中" progress dialog, or null. */
    private static AlertDialog expiredDialog() {
        // ProgressDialog extends AlertDialog, so the second check is needed to skip the loading
        // dialog and return only a real alert.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) return (AlertDialog) dialog;
        }
        return null;
    }
}
