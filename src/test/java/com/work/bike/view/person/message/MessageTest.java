/*
 * Robolectric test of the message centre. It seeds two notice messages for a new user through the
 * admin endpoint, then opens the centre from the personal centre. It checks the unread counts in
 * the tab labels, that read-all clears only the shown type both on screen and on the server, and
 * that switching to the system tab lists the activation message.
 */
package com.work.bike.view.person.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.work.bike.R;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;
import com.work.bike.view.person.PersonalCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Message centre - list by type, unread counts, mark all read. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Serves the app's message calls and the admin seeding calls.
     */
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void messagesShowByTypeWithUnreadCountsAndReadAllClearsTheShownType() {
        String mobile = "13960000401";
        String token = ApiServer.signIn(api.user(mobile, 1, 10));
        // Type "notice" puts both messages under the 通知消息 tab, which is the one shown first.
        ApiServer.check(api.post("admin/message", null, "mobile", mobile, "title", "周末骑行挑战", "content", "本周六开赛", "type", "notice"));
        ApiServer.check(api.post("admin/message", null, "mobile", mobile, "title", "积分翻倍", "content", "本月骑行积分翻倍", "type", "notice"));
        PersonalCenterActivity centre = Ui.open(PersonalCenterActivity.class, null);
        Ui.click(centre.findViewById(R.id.tv_message_center));
        MessageActivity messages = Ui.openStarted(MessageActivity.class);
        // The list and the counts load asynchronously, so both are awaited together.
        Ui.waitUntil("the notices and counts", () -> Ui.shows(messages, "积分翻倍") && Ui.shows(messages, "通知消息(2)"));
        assertTrue(Ui.shows(messages, "周末骑行挑战"));
        // The server itself told the user of the activation, as a system message.
        assertTrue(Ui.shows(messages, "系统消息(1)"));
        // The system message is counted in its label but not listed, because the notice tab is the
        // one showing.
        assertFalse(Ui.shows(messages, "账号已激活"));

        // The title bar's right button marks read only the messages of the shown type.
        Ui.click(messages.titlebar.rlRight);
        // The label without "(" means the notice count is gone while the label itself remains.
        Ui.waitUntil("the notices to be read", () -> !Ui.shows(messages, "通知消息(") && Ui.shows(messages, "通知消息"));
        assertTrue(Ui.shows(messages, "系统消息(1)"));
        // The server's unread count for notices confirms the read-all reached it.
        assertEquals(0, ApiServer.check(api.get("webapi/message/getUnreadCount", token)).getAsJsonObject("data").get("notice").getAsInt());

        Ui.click(messages.findViewById(R.id.tv_system));
        Ui.waitUntil("the system messages", () -> Ui.shows(messages, "账号已激活"));
        assertFalse(Ui.shows(messages, "积分翻倍"));
    }
}
