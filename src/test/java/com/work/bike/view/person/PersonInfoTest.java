/*
 * Checks the profile editor opened from the personal centre's edit icon. Each edit is saved both
 * to the ApiServer rule and to the stored user. openProfile signs a new user in and records its
 * token, which serverUser then uses to read the server's copy of the user, so openProfile must run
 * first. The avatar test writes an image file itself and hands it to the picture selector's result
 * listener. The other test goes through the gender and nickname dialogs.
 */
package com.work.bike.view.person;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.work.bike.R;
import com.work.bike.common.StoreSp;
import com.work.bike.dialog.NicknameDialog;
import com.work.bike.dialog.PickerGenderDialog;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

/** Edit profile - avatar picked and uploaded, gender, nickname. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {
    @Rule
    public ApiServer api = new ApiServer();

    /**
     * Set by openProfile and read by serverUser.
     */
    private String token;

    private PersonInfoActivity openProfile(String mobile) {
        token = ApiServer.signIn(api.user(mobile, 1, 10));
        PersonalCenterActivity centre = Ui.open(PersonalCenterActivity.class, null);
        Ui.click(centre.ivEdit);
        return Ui.openStarted(PersonInfoActivity.class);
    }

    private JsonObject serverUser() {
        return ApiServer.check(api.get("webapi/user/userInfo", token)).getAsJsonObject("data");
    }

    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws Exception {
        PersonInfoActivity info = openProfile("13960000201");
        // Writes an 8x8 PNG into the app's cache directory as the picked image; its bytes are
        // later compared with what the server serves.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Ui.click(info.viewHead);
        // Tapping the avatar must start PictureSelectorActivity; the test then answers through the
        // listener instead of using that screen.
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // PictureSelector hands a compressed pick to the listener given to forResult.
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCompressPath(picked.getPath());
        // The compressed path is the same file and is flagged as compressed, so the screen gets
        // this file whether it reads the compressed path or the original.
        media.setCompressed(true);
        media.setMimeType("image/png");
        // PictureSelectionConfig.listener is the static listener registered when the screen opened
        // the selector, and calling it delivers the single pick.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        Ui.waitUntil("the saved avatar", () -> "修改成功".equals(Ui.toast()));
        String avatar = serverUser().get("avatar").getAsString();
        // The avatar URL stored by the server is also the one saved in the local user bean.
        assertEquals(avatar, StoreSp.getUserBean().avatar);
        // Downloads the avatar from its URL and compares it byte for byte with the picked file,
        // showing the upload arrived unchanged.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void genderAndNicknameAreSaved() {
        PersonInfoActivity info = openProfile("13960000202");
        // A new user's gender shows as 未知.
        assertEquals("未知", info.tvSexValue.getText().toString());
        Ui.click(info.tvSexValue);
        Dialog gender = Ui.latestDialog();
        assertTrue(gender instanceof PickerGenderDialog);
        // Confirming without moving the wheel picks 女, which the server saves as gender 2.
        Ui.click(gender.findViewById(R.id.tv_confirm));
        Ui.waitUntil("the new gender", () -> "女".equals(info.tvSexValue.getText().toString()));
        assertEquals(2, serverUser().get("gender").getAsInt());

        Ui.click(info.tvNicknameValue);
        Dialog nickname = Ui.latestDialog();
        assertTrue(nickname instanceof NicknameDialog);
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("晨风");
        Ui.click(nickname.findViewById(R.id.tv_confirm));
        Ui.waitUntil("the new nickname", () -> "晨风".equals(info.tvNicknameValue.getText().toString()));
        assertEquals("晨风", serverUser().get("nickname").getAsString());
        // The nickname is saved both on the server and in the locally stored user.
        assertEquals("晨风", StoreSp.getUserBean().nickname);
    }
}
