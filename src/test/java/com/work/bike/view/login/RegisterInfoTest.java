/*
 * Covers the registration-status screen that a signed-in rider reaches from the home avatar
 * through open(). Each test creates a user on the ApiServer rule with different second and third
 * arguments to api.user. It then checks what the screen shows for that user and what its one
 * button, tvRegister, does. Under review the button logs out, with the status unknown it does
 * nothing, and when rejected it re-registers. The rejected case goes on through RegisterActivity
 * and the company dialog and ends by reading the user back from the server.
 */
package com.work.bike.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.config.DefaultSp;
import com.google.gson.JsonObject;
import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.common.StoreSp;
import com.work.bike.dialog.CompanyListDialog;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The registration-status screen, reached from the home avatar, under review and rejected. */
@RunWith(RobolectricTestRunner.class)
public class RegisterInfoTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void underReviewTheOnlyWayOnIsToLogOut() {
        ApiServer.signIn(api.user("13900000621", 2, 0));
        RegisterInfoActivity info = open();
        Ui.waitUntil("the review tip", () -> Ui.shows(info, "已提交申请请耐心等待公司审核"));
        assertEquals("青禾软件股份有限公司", info.tvCompany.getText().toString());
        assertEquals("退出登录", info.tvRegister.getText().toString());

        Ui.click(info.tvRegister);
        // Logging out asks for confirmation in a dialog, and the log-out only happens on its
        // confirm button.
        Ui.click(Ui.latestDialog().findViewById(R.id.tv_confirm));
        assertEquals("", DefaultSp.getToken());
        assertNull(StoreSp.getUserBean());
        // The next started intent must be the login screen with extra from=1; the extra is read
        // with a default of 0, so a missing extra fails the check.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from", 0));
    }

    /** Without the user's status (here the network is down) the button does nothing. */
    @Test
    public void theButtonWaitsForTheStatus() {
        ApiServer.signIn(api.user("13900000624", 1, 0));
        // Going offline after signing in makes the screen's status request fail, which produces
        // the network-error toast waited for next.
        api.offline(true);
        RegisterInfoActivity info = Ui.open(RegisterInfoActivity.class, null);
        Ui.waitUntil("the network error", () -> "网络连接异常，请稍后重试".equals(Ui.toast()));
        Ui.click(info.tvRegister);
        // No activity is started, because without a status the click is ignored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRejectedMemberSeesTheReasonAndRegistersAgainWithTheSameCompany() {
        // The token is kept so the user can be read from the server after re-registering.
        String token = ApiServer.signIn(api.user("13900000622", 3, 15));
        RegisterInfoActivity info = open();
        Ui.waitUntil("the reason", () -> Ui.shows(info, "资料不全"));
        assertEquals("重新注册", info.tvRegister.getText().toString());

        Ui.click(info.tvRegister);
        RegisterActivity again = Ui.openStarted(RegisterActivity.class);
        // RegisterActivity opens prefilled with the rejected user's phone and company but not the
        // password, so its button stays disabled until a password is typed.
        assertEquals("13900000622", again.etPhone.getText().toString());
        assertEquals("远山建筑设计院", again.tvCompany.getText().toString());
        assertFalse("the password must be typed again", again.tvRegister.isEnabled());

        // The company already chosen is checked in the list and can be confirmed as it is.
        Ui.click(again.viewCompany);
        CompanyListDialog dialog = (CompanyListDialog) Ui.latestDialog();
        RecyclerView list = dialog.findViewById(R.id.base_list);
        // The dialog's list must show its first 20 rows before confirming.
        Ui.waitUntil("the companies", () -> list.getAdapter().getItemCount() == 20);
        // Confirming without a new pick closes the dialog, because the prefilled company already
        // counts as selected.
        Ui.click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());

        again.etPsw.setText("abcdef");
        assertTrue(again.tvRegister.isEnabled());
        Ui.click(again.tvRegister);
        // Re-registering finishes the status screen and starts MainActivity.
        Ui.waitUntil("the main screen", () -> info.isFinishing());
        Ui.openStarted(MainActivity.class);
        JsonObject user = ApiServer.check(api.get("webapi/user/userInfo", token)).getAsJsonObject("data");
        // On the server the user now has status 0, company 3 and an empty reason, and the next
        // login shows the new password works.
        assertEquals(0, user.get("status").getAsInt());
        assertEquals(3, user.get("companies_id").getAsInt());
        assertEquals("", user.get("reason").getAsString());
        ApiServer.check(api.post("webapi/user/login", null, "mobile", "13900000622", "password", "abcdef"));
    }

    /** The home avatar of a rider still in registration opens the status screen. */
    static RegisterInfoActivity open() {
        MainActivity main = LoginTest.home();
        Ui.click(main.findViewById(R.id.iv_head));
        return Ui.openStarted(RegisterInfoActivity.class);
    }
}
