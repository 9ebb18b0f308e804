/*
 * Exercises the personal centre. It checks the user and the month totals the centre loads, the
 * screen each entry starts, and the customer-service dialog filled from the server. It also
 * decodes the MyQrCodeActivity QR image with ZXing. openCentre signs a new user in on the
 * ApiServer rule and opens the centre directly. The first test instead reaches the centre from the
 * main screen's avatar, after moving a ride's start into the current month.
 */
package com.work.bike.view.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.dialog.ServiceDialog;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;
import com.work.bike.view.person.feedback.FeedbackActivity;
import com.work.bike.view.person.message.MessageActivity;
import com.work.bike.view.shop.MyIntegralActivity;
import com.work.bike.view.shop.OrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The personal centre, its QR code and customer service. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    @Rule
    public ApiServer api = new ApiServer();

    private PersonalCenterActivity openCentre(String mobile) {
        ApiServer.signIn(api.user(mobile, 1, 10));
        return Ui.open(PersonalCenterActivity.class, null);
    }

    @Test
    public void theHomeHeadOpensTheCentreWithTheUserAndThisMonthsTotals() {
        String mobile = "13960000101";
        // Records one ride of 2500 and keeps the returned ride id for moving its start time.
        int ride = api.ride(api.user(mobile, 1, 10).get("token").getAsString(), 30.0, 120.0, 2500);
        // Ridden in the month's first second, it counts in the month whatever the time of day now.
        Calendar first = Calendar.getInstance();
        // Day 1 at 00:00:01 of the current month falls inside the month whenever the test runs;
        // the milliseconds carried over from now are dropped by the division by 1000.
        first.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1, 0, 0, 1);
        // admin/rideTime takes the ride's start in whole seconds.
        ApiServer.check(api.post("admin/rideTime", null, "ride_id", ride, "start_time", first.getTimeInMillis() / 1000));
        // Signs in with the user from a new login answer rather than the one api.user returned
        // earlier.
        JsonObject user = ApiServer.check(api.post("webapi/user/login", null, "mobile", mobile, "password", "123456"))
                .getAsJsonObject("data").getAsJsonObject("userInfo");
        ApiServer.signIn(user);
        MainActivity main = Ui.open(MainActivity.class, null);
        Ui.click(main.findViewById(R.id.iv_head));
        PersonalCenterActivity centre = Ui.openStarted(PersonalCenterActivity.class);
        // The 2500 ride shows as 2.5 for both mileage and integral, with 1 check-in.
        Ui.waitUntil("this month's mileage", () -> "2.5".equals(centre.tvMileage.getText().toString()));
        assertEquals("骑手0101", centre.tvName.getText().toString());
        assertEquals("所属公司：绿行科技有限公司", centre.tvCompany.getText().toString());
        assertEquals("2.5", centre.tvIntegral.getText().toString());
        assertEquals("1", centre.tvSign.getText().toString());
    }

    @Test
    public void everyEntryOpensItsScreen() {
        PersonalCenterActivity centre = openCentre("13960000102");
        // Pairs each view id with the activity a click on it must start; view_mileage and
        // view_reduction both start RideRecordActivity and are told apart by the type extra.
        Object[][] entries = {
                {R.id.iv_edit, PersonInfoActivity.class}, {R.id.iv_qr_code, MyQrCodeActivity.class},
                {R.id.tv_setting, SettingActivity.class}, {R.id.tv_feedback, FeedbackActivity.class},
                {R.id.tv_message_center, MessageActivity.class}, {R.id.tv_box, OrderActivity.class},
                {R.id.tv_report, RideReportActivity.class}, {R.id.tv_my_integral, MyIntegralActivity.class},
                {R.id.view_mileage, RideRecordActivity.class}, {R.id.view_reduction, RideRecordActivity.class},
                {R.id.view_sign, RideRecordSignActivity.class}};
        for (Object[] entry : entries) {
            Ui.click(centre.findViewById((Integer) entry[0]));
            // getNextStartedActivity takes the intent off Robolectric's queue, so each loop step
            // sees only the intent from its own click.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // view_reduction passes type 2; the default of 0 makes a missing extra fail the check.
            if (entry[0].equals(R.id.view_reduction)) assertEquals(2, next.getIntExtra("type", 0));
        }
    }

    @Test
    public void customerServiceShowsTheServersHotlineAndHours() {
        PersonalCenterActivity centre = openCentre("13960000103");
        Ui.click(centre.tvService);
        // The dialog appears only after the server answers, hence the wait.
        Ui.waitUntil("the service dialog", () -> Ui.latestDialog() instanceof ServiceDialog);
        Dialog dialog = Ui.latestDialog();
        assertEquals("客服热线：400-000-0000", ((TextView) dialog.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("工作日：9:00-18:00", ((TextView) dialog.findViewById(R.id.tv_2)).getText().toString());
    }

    @Test
    public void myQrCodeCarriesTheRidersOwnInviteCodeAndName() throws Exception {
        JsonObject user = api.user("13960000104", 1, 10);
        ApiServer.signIn(user);
        PersonalCenterActivity centre = Ui.open(PersonalCenterActivity.class, null);
        Ui.click(centre.ivQrCode);
        MyQrCodeActivity qr = Ui.openStarted(MyQrCodeActivity.class);
        Ui.waitUntil("the QR image", () -> qr.ivCode.getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) qr.ivCode.getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row into the array that RGBLuminanceSource reads.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer and QRCodeReader turn the image back into the text it encodes.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // A non-empty invite code keeps the next comparison from passing on the prefix alone.
        assertFalse(user.get("code").getAsString().isEmpty());
        assertEquals("?invite_code=" + user.get("code").getAsString(), text);
        assertEquals("骑手0104", qr.tvName.getText().toString());
    }
}
