/*
 * Drives the password-reset screen through both of its entry points: the login screen's
 * forgot-password link and the settings screen. Both run against the ApiServer rule. Each test
 * gets an SMS code through requestCode, which reads the code back from the server's admin SMS log,
 * then fills and submits the form. The server is then asked directly whether the new password logs
 * in. One ForgetPswActivity serves both flows, and here they are told apart only by its title
 * text.
 */
package com.work.bike.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.base.core.config.DefaultSp;
import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.common.StoreSp;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;
import com.work.bike.view.person.PersonalCenterActivity;
import com.work.bike.view.person.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgot password from the login screen and change password from the settings, with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * A new ApiServer for each test, held as a JUnit rule; the tests reach it both through the
     * app's screens and directly through api.get and api.post.
     */
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void forgotPasswordNeedsMatchingPasswordsAndTheRightCode() {
        api.user("13900000641", 0, 10);
        LoginActivity login = Ui.open(LoginActivity.class, null);
        Ui.click(login.findViewById(R.id.tv_forget));
        ForgetPswActivity forget = Ui.openStarted(ForgetPswActivity.class);
        assertEquals("忘记密码", forget.tvTitle.getText().toString());
        String code = requestCode(forget, "13900000641");

        // Picks whichever of the two fixed codes differs from the real one, so this submission
        // always carries a wrong code; a real code of 111111 gives 222222, and any other code
        // gives 111111.
        forget.etCode.setText(code.equals("111111") ? "222222" : "111111");
        forget.etPsw.setText("newpass1");
        forget.etPswAgain.setText("newpass2");
        // The button is already enabled with mismatched passwords, so the mismatch is caught on
        // the click, not by the enabling rule.
        assertTrue(forget.tvLogin.isEnabled());
        Ui.click(forget.tvLogin);
        assertEquals("输入的两次密码不一致", Ui.toast());
        Ui.pause();
        forget.etPswAgain.setText("newpass1");
        Ui.click(forget.tvLogin);
        Ui.waitUntil("the wrong code refused", () -> "验证码错误".equals(Ui.toast()));

        Ui.pause();
        forget.etCode.setText(code);
        Ui.click(forget.tvLogin);
        Ui.waitUntil("the reset", forget::isFinishing);
        assertEquals("设置成功，请登录", Ui.toast());
        // ApiServer.check on this login answer confirms that the server now accepts newpass1 for
        // the mobile.
        ApiServer.check(api.post("webapi/user/login", null, "mobile", "13900000641", "password", "newpass1"));
    }

    @Test
    public void changingThePasswordLogsOutAndTheNewOneSignsBackIn() {
        ApiServer.signIn(api.user("13900000642", 0, 10));
        PersonalCenterActivity center = Ui.open(PersonalCenterActivity.class, null);
        Ui.click(center.findViewById(R.id.tv_setting));
        SettingActivity setting = Ui.openStarted(SettingActivity.class);
        Ui.click(setting.findViewById(R.id.view_login_psw));
        ForgetPswActivity change = Ui.openStarted(ForgetPswActivity.class);
        assertEquals("修改密码", change.tvTitle.getText().toString());

        change.etCode.setText(requestCode(change, "13900000642"));
        change.etPsw.setText("newpass1");
        change.etPswAgain.setText("newpass1");
        Ui.click(change.tvLogin);
        Ui.waitUntil("the log-out", change::isFinishing);
        assertEquals("修改成功，请重新登录", Ui.toast());
        // A password change logs the user out: the saved token is emptied, the stored user is
        // removed, and the centre and settings screens behind it are finished.
        assertEquals("", DefaultSp.getToken());
        assertNull(StoreSp.getUserBean());
        assertTrue(center.isFinishing() && setting.isFinishing());

        // The login screen started by the log-out accepts the new password and leads on to the
        // main screen.
        LoginActivity login = Ui.openStarted(LoginActivity.class);
        LoginTest.type(login, R.id.et_phone, "13900000642");
        LoginTest.type(login, R.id.et_psw, "newpass1");
        Ui.click(login.findViewById(R.id.tv_login));
        Ui.waitUntil("the login", login::isFinishing);
        Ui.openStarted(MainActivity.class);
    }

    /** Asks for a code (the button counts down) and reads it as the phone would, from the server's SMS log. */
    private String requestCode(ForgetPswActivity screen, String mobile) {
        screen.etPhone.setText(mobile);
        // With only the phone filled in, submit stays disabled, because the form also needs the
        // code and both passwords.
        assertFalse(screen.tvLogin.isEnabled());
        Ui.click(screen.tvGetCode);
        // The button text ending in the countdown suffix shows that the request went through;
        // while it counts down, the button is disabled.
        Ui.waitUntil("the countdown", () -> screen.tvGetCode.getText().toString().endsWith("秒后重发"));
        assertFalse(screen.tvGetCode.isEnabled());
        // Reads the code the server issued for this mobile from admin/smsCode, found under
        // data.code.
        return ApiServer.check(api.get("admin/smsCode", null, "mobile", mobile)).getAsJsonObject("data").get("code").getAsString();
    }
}
