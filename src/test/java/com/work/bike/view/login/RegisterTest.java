/*
 * Walks through the registration form opened from the login screen's link, checking when its
 * button becomes enabled and what the server records. A person needs the name, phone and password
 * that fill() types, plus the ticked agreement. A company member must also pick a company in
 * CompanyListDialog, which pages, retries a failed page and searches. After each registration,
 * status() uses the token saved in DefaultSp to read the user back from the server.
 */
package com.work.bike.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.config.DefaultSp;
import com.google.gson.JsonObject;
import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.dialog.CompanyListDialog;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering as a person and as a company member, from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void aPersonRegistersOnceTheFormIsCompleteAndAgreed() {
        LoginActivity login = Ui.open(LoginActivity.class, null);
        RegisterActivity register = open(login);
        // The button starts disabled, and fill alone does not enable it; for a person the
        // agreement tick is the last condition.
        assertFalse(register.tvRegister.isEnabled());
        fill(register, "13900000611");
        assertFalse("agreement not ticked", register.tvRegister.isEnabled());
        Ui.click(register.ivAgree);
        assertTrue(register.tvRegister.isEnabled());

        Ui.click(register.tvRegister);
        // A non-empty saved token marks the registration as done.
        Ui.waitUntil("the main screen", () -> !DefaultSp.getToken().isEmpty());
        Ui.openStarted(MainActivity.class);
        assertTrue("the login screen is no longer needed", login.isFinishing());
        JsonObject user = status(DefaultSp.getToken());
        // A person is stored with status 1 and no company, shown as companies_id 0.
        assertEquals(1, user.get("status").getAsInt());
        assertEquals(0, user.get("companies_id").getAsInt());
    }

    @Test
    public void aCompanyMemberPicksTheCompanyFromAPagedSearchableList() {
        RegisterActivity register = open(Ui.open(LoginActivity.class, null));
        Ui.click(register.viewIdentity);
        Dialog picker = Ui.latestDialog();
        // A drag of -44 moves the identity wheel one row, here to 公司, just as pickMonth moves 44
        // per year.
        Ui.drag(picker.findViewById(R.id.view_picker), -44);
        Ui.click(picker.findViewById(R.id.tv_confirm));
        assertEquals("公司", register.tvIdentity.getText().toString());
        // Choosing the company identity reveals the company row.
        assertTrue(register.viewCompany.isShown());
        fill(register, "13900000612");
        Ui.click(register.ivAgree);
        // The agreement is ticked, but with no company picked the button stays disabled.
        assertFalse("no company yet", register.tvRegister.isEnabled());

        Ui.click(register.viewCompany);
        CompanyListDialog dialog = (CompanyListDialog) Ui.latestDialog();
        RecyclerView list = dialog.findViewById(R.id.base_list);
        Ui.waitUntil("the first page", () -> list.getAdapter().getItemCount() == 20);
        // A page that fails to load is asked for again, not skipped.
        Ui.loadMoreAfterAFailure(api, dialog.findViewById(R.id.base_smart), list, 25);
        Ui.click(dialog.findViewById(R.id.tv_confirm));
        // Confirming with no row selected is refused with a toast.
        assertEquals("请选择所属公司", Ui.toast());

        EditText search = dialog.findViewById(R.id.et_search);
        Ui.pause();
        search.setText("科技");
        // The search is triggered by the editor's search action, and only two companies match 科技.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Ui.waitUntil("the matches", () -> list.getAdapter().getItemCount() == 2);
        // The click goes to the row view found by row(), not the text inside it, because the row
        // takes the tap.
        Ui.click(row(Ui.text(list, "清风环保科技")));
        Ui.click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        assertEquals("清风环保科技", register.tvCompany.getText().toString());
        assertTrue(register.tvRegister.isEnabled());

        Ui.click(register.tvRegister);
        Ui.waitUntil("the registration", () -> !DefaultSp.getToken().isEmpty());
        JsonObject user = status(DefaultSp.getToken());
        assertEquals(0, user.get("status").getAsInt());
        // A company member is stored with status 0 and the chosen company's id, 7.
        assertEquals(7, user.get("companies_id").getAsInt());
    }

    private static RegisterActivity open(LoginActivity login) {
        Ui.click(login.findViewById(R.id.tv_register));
        return Ui.openStarted(RegisterActivity.class);
    }

    private static void fill(RegisterActivity register, String mobile) {
        register.etName.setText("新骑手");
        register.etPhone.setText(mobile);
        register.etPsw.setText("123456");
    }

    private JsonObject status(String token) {
        return ApiServer.check(api.get("webapi/user/userInfo", token)).getAsJsonObject("data");
    }

    /** The list row holding the text, where a tap on the row lands. */
    private static View row(View text) {
        // Climbs from the text view until the next parent is the RecyclerView, so the text must
        // lie inside a row of a list.
        View view = text;
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
