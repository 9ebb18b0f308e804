/*
 * Robolectric tests of the settings screen and the policy pages, each driven through the app's own
 * views against the ApiServer rule's server. Each test signs in a fresh user under its own mobile
 * number and reaches SettingActivity through PersonalCenterActivity via openSettings. Results are
 * then read from several places: the views, toasts, intents recorded by the shadow application,
 * the token and user stores, and answers fetched straight from the server. Work that finishes off
 * the main thread, such as the version check, the apk download and the page loads, is awaited with
 * Ui.waitUntil before anything is asserted.
 */
package com.work.bike.view.person;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.base.core.config.DefaultSp;
import com.example.common.apkupdate.UpdateHttpUtil;
import com.example.common.apkupdate.UpdateVersionDialog;
import com.vector.update_app.HttpManager;
import com.work.bike.R;
import com.work.bike.common.StoreSp;
import com.work.bike.dialog.CommonTipDialog;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;
import com.work.bike.view.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The settings (cache, version update, cancel account, log out) and the privacy policy / user agreement. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * The server answers the app's webapi calls during each test; the tests also call it directly
     * to seed users and to read back results.
     */
    @Rule
    public ApiServer api = new ApiServer();

    /**
     * Shadow of the running application, which records the intents the activities start;
     * getNextStartedActivity takes the oldest one off, while peekNextStartedActivity leaves it in
     * place.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Signs in a new user, opens the personal centre, taps its settings entry and returns the
     * SettingActivity that this tap started.
     */
    private SettingActivity openSettings(String mobile) {
        ApiServer.signIn(api.user(mobile, 1, 10));
        PersonalCenterActivity centre = Ui.open(PersonalCenterActivity.class, null);
        Ui.click(centre.tvSetting);
        return Ui.openStarted(SettingActivity.class);
    }

    /** Confirms the CommonTipDialog the settings screen just showed. */
    private static void confirm() {
        // The type is checked before the click so that a different latest dialog fails here, not
        // with a missing view.
        assertTrue(Ui.latestDialog() instanceof CommonTipDialog);
        Ui.click(Ui.latestDialog().findViewById(R.id.tv_confirm));
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        // The 2048 bytes are written before the screen opens so that the size read on opening
        // includes them: 2048 / 1024 = 2.0, shown as "2.0KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = openSettings("13960000301");
        assertEquals("2.0KB", settings.tvCacheTxt.getText().toString());
        Ui.click(settings.tvCacheTxt);
        // Tapping the size clears the cache at once, with no wait, then shows the size as "0.0B"
        // and the file is gone.
        assertEquals("清除成功", Ui.toast());
        assertEquals("0.0B", settings.tvCacheTxt.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void versionCheckDownloadsTheServersNewerVersionAndAsksToInstall() throws Exception {
        SettingActivity settings = openSettings("13960000302");
        // The installed version is shown as v1.0.1 and the server offers 1.0.2, which the dialog
        // prints with a capital V.
        assertEquals("v1.0.1", settings.tvVersionName.getText().toString());
        Ui.click(settings.tvVersionName);
        // The version check answers asynchronously, so the dialog is awaited rather than read
        // straight after the tap.
        Ui.waitUntil("the update dialog", () -> Ui.latestDialog() instanceof UpdateVersionDialog);
        UpdateVersionDialog dialog = (UpdateVersionDialog) Ui.latestDialog();
        assertEquals("V1.0.2", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        Ui.click(dialog.findViewById(R.id.tv_update));
        // The download runs off the main thread and ends by starting the install activity; peeking
        // leaves that intent for the next line to take.
        Ui.waitUntil("the install request", () -> app.peekNextStartedActivity() != null);
        Intent install = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data URI points at the saved apk file.
        File apk = new File(install.getData().getPath());
        // The download URL is fetched again from the server's android version record, and its
        // bytes must equal the saved file byte for byte.
        try (InputStream in = new URL(ApiServer.check(api.get("webapi/common/version", null, "type", "android"))
                .getAsJsonObject("data").get("url").getAsString()).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        // After the download the same button turns into the install button.
        Ui.waitUntil("the install button", () -> "安装".equals(((TextView) dialog.findViewById(R.id.tv_update)).getText().toString()));
    }

    /** A download that the server answers with 404, or that reaches no server, ends in an error and saves no apk. */
    @Test
    public void aFailedDownloadEndsInAnError() throws Exception {
        // The download goes into the cache directory, the same place the later existence check
        // looks.
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // Two failure cases: the live test server, which per the doc comment answers 404 for this
        // path, and a port with nothing listening.
        for (int port : new int[] {api.server.port(), ApiServer.closedPort()}) {
            // Completed by whichever callback fires first; progress callbacks are ignored.
            CompletableFuture<String> end = new CompletableFuture<>();
            new UpdateHttpUtil().download("http://127.0.0.1:" + port + "/files/none.apk", dir, "none.apk", new HttpManager.FileCallback() {
                @Override
                public void onProgress(float progress, long total) {
                }

                @Override
                public void onError(String error) {
                    end.complete("error");
                }

                @Override
                public void onResponse(File file) {
                    end.complete("saved");
                }
            });
            // Waits at most 15 seconds; if neither callback fires in time, get throws and the test
            // fails.
            assertEquals("error", end.get(15, TimeUnit.SECONDS));
            // An error must not leave a partial file behind.
            assertFalse(new File(dir, "none.apk").exists());
        }
    }

    @Test
    public void cancellingTheAccountDeletesItAndOpensLogin() {
        SettingActivity settings = openSettings("13960000303");
        // Cancelling asks for confirmation first; the request goes out only after confirm().
        Ui.click(settings.tvDeleteAccount);
        confirm();
        // The deletion request is asynchronous, so the success toast is the signal that it
        // finished.
        Ui.waitUntil("the account to go", () -> "注销账号成功".equals(Ui.toast()));
        Intent next = app.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent carries from = 1; the default 0 would mean the extra is missing.
        assertEquals(1, next.getIntExtra("from", 0));
        assertEquals("", DefaultSp.getToken());
        // A login for the deleted number is sent straight to the server, and its raw code is
        // compared without going through ApiServer.check.
        assertEquals(0, api.post("webapi/user/login", null, "mobile", "13960000303", "password", "123456").get("code").getAsInt());
    }

    @Test
    public void loggingOutClearsTheSessionAndOpensLogin() {
        SettingActivity settings = openSettings("13960000304");
        Ui.click(settings.tvLogOut);
        confirm();
        // No wait is needed here: the confirm click alone finishes the screen, starts login and
        // clears the token and the stored user.
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertEquals("", DefaultSp.getToken());
        assertNull(StoreSp.getUserBean());
    }

    @Test
    public void privacyPolicyAndUserAgreementShowTheServersTexts() {
        // PrivacyPolicyActivity serves both texts; the policy is reached from settings and the
        // agreement from the login screen.
        SettingActivity settings = openSettings("13960000305");
        Ui.click(settings.tvPrivacyPolicy);
        PrivacyPolicyActivity policy = Ui.openStarted(PrivacyPolicyActivity.class);
        assertTrue(Ui.shows(policy, "隐私政策"));
        // The web view is filled asynchronously through loadDataWithBaseURL, so the shadow's
        // record of that call is awaited before its HTML is checked.
        Ui.waitUntil("the policy page", () -> shadowOf(policy.productSpeWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(policy.productSpeWeb).getLastLoadDataWithBaseURL().data.contains("<h1>隐私政策</h1>"));

        // The agreement is opened from the clickable span on the login screen's agreement text,
        // not from settings.
        LoginActivity login = Ui.open(LoginActivity.class, null);
        TextView agree = login.findViewById(R.id.tv_agree);
        ((Spanned) agree.getText()).getSpans(8, 14, ClickableSpan.class)[0].onClick(agree);
        // The span's click starts PrivacyPolicyActivity again, this time titled 用户协议.
        PrivacyPolicyActivity agreement = Ui.openStarted(PrivacyPolicyActivity.class);
        assertTrue(Ui.shows(agreement, "用户协议"));
        Ui.waitUntil("the agreement page", () -> shadowOf(agreement.productSpeWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(agreement.productSpeWeb).getLastLoadDataWithBaseURL().data.contains("<h1>用户协议</h1>"));
    }
}
