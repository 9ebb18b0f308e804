/*
 * Robolectric test of LoginActivity, reached from the avatar on a logged-out home tab. A wrong
 * password leaves no token and keeps the screen open; the right one closes it and stores the user
 * and a token the server accepts. Afterwards the home tab must drop its logged-out label. home and
 * type are package helpers that InviteCodeTest also uses.
 */
package com.work.bike.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.base.core.config.DefaultSp;
import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.common.StoreSp;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home avatar leads a logged-out rider to the login screen; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        // The created account must accept 123456, the password the test uses below.
        api.user("13900000601", 0, 10);
        MainActivity main = home();
        Ui.waitUntil("the logged-out home", () -> Ui.shows(main, "未登录"));
        Ui.click(main.findViewById(R.id.iv_head));
        LoginActivity login = Ui.openStarted(LoginActivity.class);

        type(login, R.id.et_phone, "13900000601");
        type(login, R.id.et_psw, "654321");
        Ui.click(login.findViewById(R.id.tv_login));
        Ui.waitUntil("the refusal", () -> "手机号或密码错误".equals(Ui.toast()));
        assertFalse(login.isFinishing());
        // A failed login leaves the stored token empty.
        assertEquals("", DefaultSp.getToken());

        Ui.pause();
        type(login, R.id.et_psw, "123456");
        Ui.click(login.findViewById(R.id.tv_login));
        Ui.waitUntil("the login to close", login::isFinishing);
        assertEquals("13900000601", StoreSp.getUserBean().mobile);
        // The saved token must be accepted by the server's userInfo endpoint.
        ApiServer.check(api.get("webapi/user/userInfo", DefaultSp.getToken()));
        Ui.waitUntil("the home tab to show the rider", () -> !Ui.shows(main, "未登录"));
    }

    /** Opens the main screen (home tab) as the launcher hands on to it. */
    static MainActivity home() {
        MainActivity main = Ui.open(MainActivity.class, null);
        // The avatar view exists only once the home tab is attached, and callers click it next.
        Ui.waitUntil("the home tab", () -> main.findViewById(R.id.iv_head) != null);
        return main;
    }

    /**
     * Sets the text directly, without key events, replacing whatever the field held before.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
