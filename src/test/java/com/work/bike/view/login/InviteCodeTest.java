/*
 * Robolectric test of InviteCodeActivity. One rider with status 10 supplies an invite code, and a
 * second rider with status 5 signs in and reaches the invite screen from RegisterInfoActivity. An
 * unknown code is refused while the screen stays open. The real code must finish both screens and
 * set status 10 both in the stored user and on the server.
 */
package com.work.bike.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.work.bike.R;
import com.work.bike.common.StoreSp;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An approved rider (status 5) activates the account with an active rider's invite code. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void anActiveRidersCodeActivatesTheAccountAndAnUnknownOneIsRefused() {
        // The code is taken from the active rider the server creates.
        String code = api.user("13900000631", 0, 10).get("code").getAsString();
        String token = ApiServer.signIn(api.user("13900000632", 0, 5));
        RegisterInfoActivity info = RegisterInfoTest.open();
        Ui.waitUntil("the next step", () -> Ui.shows(info, "审核通过请点击下一步操作"));
        Ui.click(info.tvRegister);
        InviteCodeActivity invite = Ui.openStarted(InviteCodeActivity.class);

        // A code that no rider holds, so the server refuses it.
        LoginTest.type(invite, R.id.et_code, "000000");
        Ui.click(invite.findViewById(R.id.tv_confirm));
        Ui.waitUntil("the refusal", () -> "邀请码无效".equals(Ui.toast()));
        assertFalse(invite.isFinishing());

        Ui.pause();
        LoginTest.type(invite, R.id.et_code, code);
        Ui.click(invite.findViewById(R.id.tv_confirm));
        Ui.waitUntil("the activation", invite::isFinishing);
        // The locally stored user is updated as well as the server record checked below.
        assertEquals(Integer.valueOf(10), StoreSp.getUserBean().status);
        assertTrue("the status screen closes too", info.isFinishing());
        assertEquals(10, ApiServer.check(api.get("webapi/user/userInfo", token)).getAsJsonObject("data").get("status").getAsInt());
    }
}
