/*
 * Drives the shop tab against the API server through the same path each time: open the tab, open a
 * box from the grid by name, then tap through the buy and pay dialogs. With enough points the draw
 * shows the open-box dialog, takes the box's price and leaves one order. With too few, a toast
 * refuses the draw and nothing is sold.
 */
package com.work.bike.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonArray;
import com.work.bike.MainActivity;
import com.work.bike.R;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The shop tab's points and month bar, box detail, buy, pay, draw and the open-box dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Test
    public void buyingTheOnePointBoxDrawsAPrizeAndRefreshesThePoints() {
        String token = ApiServer.signIn(api.user("13900007401", 0, 10));
        // A 2500 m ride, which the tab shows as 2.5 points.
        api.ride(token, 30.25, 120.15, 2500);
        ShopFragment shop = openShopTab();
        // The month's 2500 m show as km on the 300 km bar.
        Ui.waitUntil("the points and the month's distance", () -> "可用积分 2.5".contentEquals(shop.tvIntegral.getText())
                && "2.5km".contentEquals(shop.tvCurrentDistance.getText()));
        // 2.5 km gives progress 2, so the bar counts whole kilometres.
        assertEquals(2, shop.pbTask.getProgress());

        BoxDetailActivity detail = openBox(shop, "新手骑行盲盒");
        // A fresh server has sold none of this box, and its price is 1 point.
        assertEquals("—— 已售卖0件 ——", detail.tvSaleAmount.getText().toString());
        assertEquals("1", detail.tvPriceBottom.getText().toString());
        payAndDraw(detail);
        Ui.waitUntil("the open-box dialog", () -> Ui.latestDialog() instanceof OpenBoxDialog && Ui.latestDialog().isShowing());
        String prize = ((OpenBoxDialog) Ui.latestDialog()).tvName.getText().toString();
        // The prize is random, so it is only checked against the three names allowed here.
        assertTrue(prize, Arrays.asList("骑行贴纸", "反光臂带", "5元话费卡").contains(prize));

        // 2.5 points minus the 1-point price leaves 1.5.
        assertEquals("1.5", api.get("webapi/user/userInfo", token).getAsJsonObject("data").get("available_score").getAsString());
        JsonArray orders = api.get("webapi/orders/list", token, "type", "blind_box").getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(1, orders.size());
        assertEquals(prize, orders.get(0).getAsJsonObject().getAsJsonObject("products").get("name").getAsString());
        // The tab refreshes its points by itself after the draw.
        Ui.waitUntil("the shop's points refreshed", () -> "可用积分 1.5".contentEquals(shop.tvIntegral.getText()));
    }

    @Test
    public void aDrawWithTooFewPointsIsRefused() {
        // With no ride the user has 0 points, against the 20 this box needs.
        String token = ApiServer.signIn(api.user("13900007402", 0, 10));
        ShopFragment shop = openShopTab();
        BoxDetailActivity detail = openBox(shop, "低碳达人盲盒");
        payAndDraw(detail);
        Ui.waitUntil("the refusal", () -> "可用积分不足：需要20积分，当前0积分".equals(Ui.toast()));
        assertFalse(Ui.latestDialog() instanceof OpenBoxDialog);
        // The refusal leaves no order and no sale on box id 2.
        assertEquals(0, api.get("webapi/orders/list", token, "type", "blind_box").getAsJsonObject("data").getAsJsonArray("data").size());
        assertEquals(0, api.get("webapi/blindBox/detail", token, "id", 2).getAsJsonObject("data").get("sales_volume").getAsInt());
    }

    static ShopFragment openShopTab() {
        MainActivity main = Ui.open(MainActivity.class, null);
        Ui.click(main.findViewById(R.id.view_shop));
        // Picks the shop fragment from the main activity's fragments; get() throws if the tap
        // added none.
        return (ShopFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopFragment).findFirst().get();
    }

    /** Taps the box's exchange button in the grid and opens its detail once loaded. */
    private static BoxDetailActivity openBox(ShopFragment shop, String name) {
        Ui.waitUntil("the box " + name, () -> Ui.text(shop.recyclerView, name) != null);
        // The exchange button is looked up within the name's parent, so it belongs to the same
        // card.
        Ui.click(((View) Ui.text(shop.recyclerView, name).getParent()).findViewById(R.id.tv_exchange));
        BoxDetailActivity detail = Ui.openStarted(BoxDetailActivity.class);
        // Waiting for the name means the detail's fields are filled before the caller reads them.
        Ui.waitUntil("the box detail", () -> name.contentEquals(detail.tvBoxName.getText()));
        return detail;
    }

    /** Buy, then pay in the dialog that follows. */
    private static void payAndDraw(BoxDetailActivity detail) {
        Ui.click(detail.tvBuy);
        // Each dialog is taken as the latest one shown right after its tap, and its type is
        // checked before its button is pressed.
        Dialog buy = Ui.latestDialog();
        assertTrue(buy instanceof BuyBoxDialog);
        Ui.click(buy.findViewById(R.id.tv_buy));
        Dialog pay = Ui.latestDialog();
        assertTrue(pay instanceof BoxPayDialog);
        Ui.click(pay.findViewById(R.id.tv_pay));
    }
}
