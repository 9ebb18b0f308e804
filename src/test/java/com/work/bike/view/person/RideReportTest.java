/*
 * Tests RideReportActivity, which holds a company report and a personal report from the server and
 * switches between them with tabs. The offline test checks that sharing shows no dialog before
 * either report has arrived. The main test waits for both reports and shares each view through
 * share(). It then changes the period and uses shown(), which reads the activity's private
 * userBean and companyBean by reflection, to see which period they were fetched for.
 */
package com.work.bike.view.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.work.bike.R;
import com.work.bike.data.RideReportBean;
import com.work.bike.dialog.ShareCompanyReportDialog;
import com.work.bike.dialog.ShareUserReportDialog;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The ride report, company and personal, each period, and both share images. */
@RunWith(RobolectricTestRunner.class)
public class RideReportTest {
    @Rule
    public ApiServer api = new ApiServer();

    /** Before the reports arrive (here the network is down) the tabs switch and share waits. */
    @Test
    public void tabsAndShareWaitForTheReports() {
        ApiServer.signIn(api.user("13900000722", 1, 10));
        api.offline(true);
        RideReportActivity report = Ui.open(RideReportActivity.class, null);
        Ui.waitUntil("the network error", () -> "网络连接异常，请稍后重试".equals(Ui.toast()));
        // Tab and share clicks made with no report loaded must not open either share dialog.
        Ui.click(report.tvPerson);
        Ui.pause();
        Ui.click(report.tvShare);
        Ui.pause();
        Ui.click(report.tvCompany);
        // ShadowDialog.getShownDialogs lists the dialogs shown during the test, and neither share
        // dialog may be among them.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ShareUserReportDialog || d instanceof ShareCompanyReportDialog));
    }

    @Test
    public void companyAndPersonalReportsSwitchPeriodAndShare() {
        String token = ApiServer.signIn(api.user("13900000721", 1, 10));
        // One ride of 2500, which both reports show as 2.5.
        api.ride(token, 30.25, 120.15, 2500);
        PersonalCenterActivity center = Ui.open(PersonalCenterActivity.class, null);
        Ui.click(center.findViewById(R.id.tv_report));
        RideReportActivity report = Ui.openStarted(RideReportActivity.class);

        Ui.waitUntil("both reports", () -> "/1".equals(report.tvTotalNumber.getText().toString())
                && "2.5".equals(report.tvRideMileageValue.getText().toString()) && "1".equals(report.tvEffectiveSignValue.getText().toString()));
        // One participant out of the total of /1 gives the ratio 100.00.
        assertEquals("1", report.tvJoinNumberValue.getText().toString());
        assertEquals("100.00", report.tvJoinScaleValue.getText().toString());
        share(report, ShareCompanyReportDialog.class);

        Ui.click(report.tvPerson);
        // The rider ranks first by mileage both on the platform and in the company.
        assertEquals("1", report.tvMileagePlatformRankValue.getText().toString());
        assertEquals("1", report.tvMileageCompanyRankValue.getText().toString());
        assertEquals("2.5", report.tvRideMileageValue.getText().toString());

        // 本周 -> 本年: both reports are asked for again, for the year.
        Ui.click(report.tvRight);
        Dialog periods = Ui.latestDialog();
        // A drag of -88 moves the period wheel two rows.
        Ui.drag(periods.findViewById(R.id.view_picker), -88);
        Ui.click(periods.findViewById(R.id.tv_confirm));
        assertEquals("本年", report.tvRight.getText().toString());
        // Waits until both stored reports carry report_type year, so the values checked next come
        // from the new requests.
        Ui.waitUntil("the year's reports", () -> "year".equals(shown(report, "userBean").report_type)
                && "year".equals(shown(report, "companyBean").report_type));
        assertEquals("2.5", report.tvRideMileageValue.getText().toString());
        Ui.pause();
        share(report, ShareUserReportDialog.class);
    }

    /** Opens the share image of the report shown: distance in km, and saving it ends at WeChat, not installed here. */
    private static void share(RideReportActivity report, Class<? extends Dialog> type) {
        Ui.click(report.tvShare);
        Dialog dialog = Ui.latestDialog();
        assertEquals(type, dialog.getClass());
        assertEquals("2.5", ((TextView) dialog.findViewById(R.id.tv_ride_mileage_value)).getText().toString());
        Ui.click(dialog.findViewById(R.id.tv_save_img));
        assertEquals("您还没有安装微信", Ui.toast());
        Ui.click(dialog.findViewById(R.id.iv_close));
        // The close icon dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The report the screen holds from the server's last answer (the period it was computed for is not on screen). */
    private static RideReportBean shown(RideReportActivity report, String name) {
        try {
            Field field = RideReportActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            RideReportBean bean = (RideReportBean) field.get(report);
            // A field still null before its first answer reads as an empty bean, so the wait
            // condition sees a null report_type instead of throwing.
            return bean == null ? new RideReportBean() : bean;
        } catch (ReflectiveOperationException e) {
            // A missing field or a denied access fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
