/*
 * Robolectric tests of sending feedback and of the feedback records, run against the ApiServer
 * rule's server. openFeedback signs in a new user and stores the token in a field, which
 * serverFeedbacks then uses to read back what actually reached the server, so openFeedback must be
 * called first. Image picking is simulated by answering the picker's activity result with
 * PictureSelector's result intent, built from small PNG files written to the cache directory. The
 * records test seeds the server directly, adding 21 feedbacks and an admin reply, and then checks
 * the list and its paging.
 */
package com.work.bike.view.person.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.work.bike.R;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;
import com.work.bike.view.person.PersonalCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Feedback with and without images, and the feedback records. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Serves the app's requests and the tests' direct seeding and read-back calls.
     */
    @Rule
    public ApiServer api = new ApiServer();

    /**
     * Set by openFeedback and read by serverFeedbacks; it is null until a test opens the screen.
     */
    private String token;

    /**
     * Signs in a new user, keeps the token, and returns the FeedbackActivity started from the
     * personal centre's feedback entry.
     */
    private FeedbackActivity openFeedback(String mobile) {
        token = ApiServer.signIn(api.user(mobile, 1, 10));
        PersonalCenterActivity centre = Ui.open(PersonalCenterActivity.class, null);
        Ui.click(centre.findViewById(R.id.tv_feedback));
        return Ui.openStarted(FeedbackActivity.class);
    }

    /**
     * Reads the first page, at most 20 items, of the signed-in user's feedbacks from the server;
     * ApiServer.check is applied before the data array is read.
     */
    private JsonArray serverFeedbacks() {
        return ApiServer.check(api.get("webapi/feedbacks/getList", token, "page", 1, "limit", 20))
                .getAsJsonObject("data").getAsJsonArray("data");
    }

    /**
     * Writes an 8x8 PNG filled with one colour, so two colours give two files whose bytes differ,
     * which lets the last check tell the uploads apart.
     */
    private static File image(String name, int colour) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** No dialog of the app is left showing. */
    private static boolean noDialog() {
        // getShownDialogs also returns dialogs that were shown earlier, so each one is tested with
        // isShowing.
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    @Test
    public void aRecommendationWithTwoPickedImagesIsUploadedAndSent() throws Exception {
        FeedbackActivity feedback = openFeedback("13960000501");
        // Chooses the recommendation type, which is later stored as "recommendation".
        Ui.click(feedback.tvRecommendation);
        feedback.etContent.setText("希望增加夜骑模式");
        // The list starts with the add tile alone, so child 0 is the tile to tap.
        Ui.waitUntil("the add tile", () -> feedback.rvImg.getChildCount() == 1);
        Ui.click(feedback.rvImg.getChildAt(0).findViewById(R.id.view_add));
        ShadowActivity shadow = shadowOf(feedback);
        // Robolectric records the picker launch instead of running it; its intent and request code
        // are answered below.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);
        File[] files = {image("a.png", 0xFF7052F3), image("b.png", 0xFF00AA00)};
        List<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // Both the path and the compress path point at the written file, so the app uploads
            // these bytes whichever path it reads.
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            media.setMimeType("image/png");
            picked.add(media);
        }
        // Delivers the two picks as the picker's OK result for the recorded request.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Three children: the two images and the add tile still shown after them; "2/6" shows the
        // count against the limit.
        Ui.waitUntil("two images and the add tile", () -> feedback.rvImg.getChildCount() == 3);
        assertTrue(Ui.shows(feedback, "2/6"));

        // With the network down the uploads fail: nothing is sent and the screen stays for another try.
        api.offline(true);
        // With the server offline the image uploads fail, the progress dialog closes, the screen
        // stays open and nothing is stored.
        Ui.click(feedback.tvSend);
        Ui.waitUntil("the progress dialog to close", FeedbackTest::noDialog);
        assertFalse(feedback.isFinishing());
        assertEquals(0, serverFeedbacks().size());
        api.offline(false);
        Ui.pause();

        // The second send, with the server back, uploads both images and submits the feedback,
        // which finishes the screen.
        Ui.click(feedback.tvSend);
        Ui.waitUntil("the feedback to be sent", feedback::isFinishing);
        assertEquals("反馈成功", Ui.toast());
        JsonObject sent = serverFeedbacks().get(0).getAsJsonObject();
        assertEquals("recommendation", sent.get("type").getAsString());
        assertEquals("希望增加夜骑模式", sent.get("content").getAsString());
        JsonArray images = sent.getAsJsonArray("images");
        assertEquals(2, images.size());
        // The bytes are kept as Arrays.toString strings because List.contains on raw arrays would
        // compare identity, not content.
        List<String> served = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            try (InputStream in = new URL(images.get(i).getAsString()).openStream()) {
                served.add(Arrays.toString(in.readAllBytes()));
            }
        }
        // the uploads may answer in either order
        for (File file : files) assertTrue(served.contains(Arrays.toString(Files.readAllBytes(file.toPath()))));
    }

    @Test
    public void aProblemNeedsTextAndGoesWithoutImages() {
        FeedbackActivity feedback = openFeedback("13960000502");
        // Empty content is rejected with a toast before any request is made, which the empty
        // server list confirms.
        Ui.click(feedback.tvSend);
        assertEquals("请输入反馈内容", Ui.toast());
        assertEquals(0, serverFeedbacks().size());
        feedback.etContent.setText("打卡后积分没有到账");
        // a second tap within a second is taken for a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Taps again after the one-second idle, with the text now filled in.
        Ui.click(feedback.tvSend);
        Ui.waitUntil("the feedback to be sent", feedback::isFinishing);
        // The progress dialog is awaited as well, since the screen can be finishing while the
        // dialog still shows.
        Ui.waitUntil("the progress dialog to close", FeedbackTest::noDialog);
        JsonObject sent = serverFeedbacks().get(0).getAsJsonObject();
        assertEquals("problem", sent.get("type").getAsString());
        assertEquals("打卡后积分没有到账", sent.get("content").getAsString());
        // A problem sent without images is stored with an empty images array.
        assertEquals(0, sent.getAsJsonArray("images").size());
    }

    @Test
    public void theRecordsListTheUsersFeedbackWithItsReply() {
        FeedbackActivity feedback = openFeedback("13960000503");
        // Twenty seeded items fill one server page of 20; with the one below there are 21, the
        // count handed to the paging check.
        for (int i = 0; i < 20; i++) {
            ApiServer.check(api.post("webapi/feedbacks/submit", token, "type", "problem", "subject", "反馈", "content", "第" + i + "条", "images", ""));
        }
        int id = ApiServer.check(api.post("webapi/feedbacks/submit", token, "type", "problem", "subject", "反馈",
                "content", "地图定位偏移", "images", "")).getAsJsonObject("data").get("id").getAsInt();
        // The reply is added through the admin endpoint, which takes no token.
        ApiServer.check(api.post("admin/feedbackReply", null, "id", id, "reply", "已修复，请更新"));
        // The title bar's right button opens the records.
        Ui.click(feedback.base_title.rlRight);
        FeedbackRecordActivity records = Ui.openStarted(FeedbackRecordActivity.class);
        Ui.waitUntil("the record", () -> Ui.shows(records, "地图定位偏移"));
        // The type "problem" is shown as 问题, and the reply is shown after a 回复： prefix.
        assertTrue(Ui.shows(records, "问题"));
        assertTrue(Ui.shows(records, "回复：已修复，请更新"));
        // A page that fails to load is asked for again, not skipped.
        Ui.loadMoreAfterAFailure(api, records.refreshLayout, records.recyclerView, 21);
    }
}
