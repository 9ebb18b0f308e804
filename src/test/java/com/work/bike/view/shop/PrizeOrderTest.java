/*
 * Buys 1-point box draws over the API until a card prize and a non-card prize are the last two
 * drawn. It then reaches the order list from the main screen through the personal centre. Each row
 * must show its prize's name and status. A tap on the non-card row starts nothing, and a tap on
 * the card row opens the image pager on the card's image.
 */
package com.work.bike.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;
import com.work.bike.view.person.PersonalCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pictureviewer.ImagePagerActivity;

/** The prize orders from the personal centre; a card prize opens its image, others ignore the tap. */
@RunWith(RobolectricTestRunner.class)
public class PrizeOrderTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void ordersListPrizesAndACardOpensItsImage() {
        String token = ApiServer.signIn(api.user("13900007501", 0, 10));
        // Two 45 km rides fund the repeated 1-point draws.
        api.ride(token, 30.25, 120.15, 45000);
        api.ride(token, 30.25, 120.15, 45000);
        // The 1-point box holds 80 prizes, 10 of them cards: draw until the last two are a card and another.
        JsonObject prev = null, last = draw(token);
        // Keeps drawing while prev and last agree on having a cami object, and stops once exactly
        // one of them has it.
        while (prev == null || prev.has("cami") == last.has("cami")) {
            prev = last;
            last = draw(token);
        }
        JsonObject card = last.has("cami") ? last : prev, other = card == last ? prev : last;
        MainActivity main = Ui.open(MainActivity.class, null);
        Ui.click(main.findViewById(R.id.iv_head));
        Ui.click(Ui.openStarted(PersonalCenterActivity.class).findViewById(R.id.tv_box));
        OrderActivity orders = Ui.openStarted(OrderActivity.class);
        // Only the card's order is waited for; the other row is read straight after, without its
        // own wait.
        Ui.waitUntil("the prize orders", () -> Ui.text(orders.recyclerView, card.get("order_no").getAsString()) != null);
        View cardRow = row(Ui.text(orders.recyclerView, card.get("order_no").getAsString()));
        View otherRow = row(Ui.text(orders.recyclerView, other.get("order_no").getAsString()));
        assertNotNull(Ui.text(cardRow, "5元话费卡"));
        assertNotNull(Ui.text(cardRow, "已完成"));
        assertNotNull(Ui.text(otherRow, other.getAsJsonObject("products").get("name").getAsString()));
        assertNotNull(Ui.text(otherRow, "待发货"));

        Ui.click(otherRow);
        // Nothing queued after the tap means the non-card row ignored it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Ui.click(cardRow);
        ImagePagerActivity viewer = Ui.openStarted(ImagePagerActivity.class);
        // The card's image URL must be the first entry of the pager's urls extra.
        assertEquals(card.getAsJsonObject("cami").get("image").getAsString(),
                viewer.getIntent().getStringArrayListExtra("urls").get(0));
    }

    private JsonObject draw(String token) {
        // Draws once from box id 1; the returned data object carries the order_no, products and,
        // for a card, the cami object read above.
        return ApiServer.check(api.post("webapi/blindBox/draw", token, "id", 1)).getAsJsonObject("data");
    }

    /** The list row holding the given text, the view a tap on the row lands on. */
    private static View row(TextView text) {
        View view = text;
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
