package com.norrolor.personal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrolor.melritix.basemodule.productmodel.Product;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.chatroom.ChatroomMessageActivity;
import com.norrolor.personal.group.GuildActivity;
import com.norrolor.personal.shanchen.ProductItemDetailActivity;
import com.norrolor.personal.shanchen.PruchaseItemActivity;
import com.norrolor.personal.shanchen.ShanChenActivity;
import com.norrolor.personal.usermodule.UserActivity;
import com.norrolor.personal.usermodule.util.QuantityPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.ShopRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTestBase {

    /** Each test starts from the seed: orders, coins and stock of earlier tests are gone. */
    @Before
    public void freshServer() {
        server.stop();
        server = new StubServer(StubServer.DEFAULT_PORT);
        server.start();
    }

    @Test
    public void shopShowsATabPerCategoryItsProductsAndTheBalances() throws Exception {
        logInMia();
        ShanChenActivity shop = openShop();
        ViewPager pager = (ViewPager) shop.findViewById(R.id.pager);
        assertEquals("Merchandise", pager.getAdapter().getPageTitle(0));
        assertEquals("Digital Goods", pager.getAdapter().getPageTitle(1));
        ListView list = productList(shop, 0);
        waitUntil(() -> names(list).size() == 3);
        assertEquals(List.of("Tour T-shirt", "Signed poster", "Limited vinyl"), names(list));
        assertEquals("Tour T-shirt", text(list.getChildAt(0), R.id.title));
        assertEquals("50", text(list.getChildAt(0), R.id.gold));
        waitUntil(() -> "120 coins".equals(text(shop, R.id.gold)));
        assertEquals("3 diamonds", text(shop, R.id.diamond));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndRefreshStartsOver() throws Exception {
        for (int i = 1; i <= 20; i++) {
            addProduct(100 + i, "1071", "Sticker " + i, 5);
        }
        logInMia();
        ShanChenActivity shop = openShop();
        ListView list = productList(shop, 0);
        waitUntil(() -> names(list).size() == 20);
        list.setSelection(19);
        waitUntil(() -> names(list).size() == 23);
        assertEquals("Sticker 20", names(list).get(22));
        list.setSelection(0);
        runFor(300);
        pullToRefresh(list);
        waitUntil(() -> names(list).size() == 20);
        runFor(500);
        assertEquals("Tour T-shirt", names(list).get(0));
        assertEquals(20, names(list).size());
    }

    @Test
    public void turningTheScreenKeepsTheShopsProducts() throws Exception {
        logInMia();
        UserActivity me = Robolectric.buildActivity(UserActivity.class, openTile("Profile")).setup().get();
        me.findViewById(R.id.shangcheng).performClick();
        ActivityController<ShanChenActivity> shop = Robolectric.buildActivity(ShanChenActivity.class, shadowOf(me).getNextStartedActivity()).setup();
        waitUntil(() -> names(productList(shop.get(), 0)).size() == 3);
        shop.recreate();
        ListView list = productList(shop.get(), 0);
        waitUntil(() -> names(list).size() == 3);
        assertEquals(List.of("Tour T-shirt", "Signed poster", "Limited vinyl"), names(list));
    }

    @Test
    public void detailShowsThePriceAndOnlyAProductForSaleCanBeBought() throws Exception {
        logInMia();
        ShanChenActivity shop = openShop();
        ListView list = productList(shop, 0);
        waitUntil(() -> names(list).size() == 3);

        ProductItemDetailActivity vinyl = openDetail(shop, list, 2);
        assertEquals("Limited vinyl", text(vinyl, R.id.title));
        assertEquals("80", text(vinyl, R.id.gold));
        assertFalse(vinyl.findViewById(R.id.purchase).isEnabled());

        ProductItemDetailActivity shirt = openDetail(shop, list, 0);
        assertEquals("Midnight Lights tour shirt, black, cotton.", text(shirt, R.id.desc));
        assertEquals("50", text(shirt, R.id.gold));
        shirt.findViewById(R.id.purchase).performClick();
        Intent next = shadowOf(shirt).getNextStartedActivity();
        assertEquals(PruchaseItemActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void redeemingWithCoinsTakesTheCoinsAndTheStock() throws Exception {
        logInMia();
        PruchaseItemActivity purchase = openPurchase(0, 0);
        assertEquals("Tour T-shirt", text(purchase, R.id.title));
        assertEquals("Pay with coins", text(purchase, R.id.purchase));
        ((ViewGroup) purchase.findViewById(R.id.number_picker)).getChildAt(2).performClick();
        assertEquals("100", text(purchase, R.id.total));
        fillReceiver(purchase, "Mia Chen", "13800000001", "1 Harbour Road");
        purchase.findViewById(R.id.purchase).performClick();
        waitUntil(purchase::isFinishing);
        assertEquals("Purchase successful!", ShadowToast.getTextOfLatestToast());
        assertEquals(20, server.store().users.get("2").get("TotalGoldCoin").getAsInt());
        assertEquals(18, stockOf(2));
    }

    @Test
    public void theServersRefusalShowsAndNothingIsTaken() throws Exception {
        logInMia();
        PruchaseItemActivity purchase = openPurchase(0, 1);
        assertEquals("Signed poster", text(purchase, R.id.title));
        purchase.findViewById(R.id.purchase).performClick();
        waitUntil(() -> "Please fill in the receiver's name, address and phone number.".equals(ShadowToast.getTextOfLatestToast()));
        fillReceiver(purchase, "Mia Chen", "13800000001", "1 Harbour Road");
        purchase.findViewById(R.id.purchase).performClick();
        waitUntil(() -> "Not enough coins: this costs 500, you have 120.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(purchase.isFinishing());
        assertEquals(120, server.store().users.get("2").get("TotalGoldCoin").getAsInt());
        assertEquals(5, stockOf(3));
    }

    @Test
    public void anOrderThatCannotReachTheServerShowsTheErrorAndStopsTheSpinner() throws Exception {
        logInMia();
        PruchaseItemActivity purchase = openPurchase(0, 0);
        fillReceiver(purchase, "Mia Chen", "13800000001", "1 Harbour Road");
        server.stop();
        purchase.findViewById(R.id.purchase).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("java.net.ConnectException: Connection refused", ShadowToast.getTextOfLatestToast());
        assertFalse(purchase.isFinishing());
    }

    @Test
    public void buyingWithMoneyOrdersAndEndsUnpaid() throws Exception {
        logInMia();
        PruchaseItemActivity purchase = openPurchase(1, 1);
        assertEquals("Midnight Lights (digital album)", text(purchase, R.id.title));
        assertEquals("Buy", text(purchase, R.id.purchase));
        purchase.findViewById(R.id.purchase).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Payment cancelled: online payment is not available in this build.",
                ((TextView) answer.findViewById(android.R.id.message)).getText().toString());
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(300);
        assertFalse(answer.isShowing());
        assertFalse(purchase.isFinishing());
        JsonObject order = ShopRoutes.of(server.store()).orders.get("2").get(0);
        assertEquals("Awaiting payment", order.get("OrderStatusName").getAsString());
        assertEquals(120, server.store().users.get("2").get("TotalGoldCoin").getAsInt());
    }

    @Test
    public void aPaidAnswerClosesThePurchase() throws Exception {
        logInMia();
        PruchaseItemActivity purchase = openPurchase(1, 1);
        Fragment screen = purchase.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        Field client = screen.getClass().getDeclaredField("paymentClient");
        client.setAccessible(true);
        Field callback = com.d.a.b_2.class.getDeclaredField("callback");
        callback.setAccessible(true);
        client.set(screen, new PaidClient(purchase, (com.d.a.b_2.a_2) callback.get(client.get(screen))));
        purchase.findViewById(R.id.purchase).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(purchase::isFinishing);
    }

    @Test
    public void historyListsTheOrdersNewestFirstPagesAndOpensAnOrder() throws Exception {
        addProduct(200, "1072", "Wallpaper", 1);
        for (int i = 0; i < 15; i++) {
            order(200, 1);
        }
        order(1, 2);
        logInMia();
        ShanChenActivity shop = openShop();
        TextView subTitle = (TextView) shop.findViewById(R.id.sub_title);
        assertEquals("Purchase history", subTitle.getText().toString());
        subTitle.performClick();
        waitUntil(() -> shop.findViewById(R.id.frameLayout).findViewById(R.id.pager) == null);
        ListView list = (ListView) shop.findViewById(R.id.frameLayout).findViewById(R.id.listview);
        waitUntil(() -> list.getCount() - list.getFooterViewsCount() == 15);
        assertEquals("Purchase history", ((TextView) shop.findViewById(R.id.title)).getText().toString());
        assertEquals("Voice message", text(list.getChildAt(0), R.id.title));
        assertEquals("20", text(list.getChildAt(0), R.id.coin));
        assertEquals("Completed", text(list.getChildAt(0), R.id.status));
        list.setSelection(14);
        waitUntil(() -> list.getCount() - list.getFooterViewsCount() == 16);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ProductItemDetailActivity detail = Robolectric.buildActivity(ProductItemDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        assertEquals("Voice message", text(detail, R.id.title));
        assertEquals("Already purchased", text(detail, R.id.purchase));
        assertFalse(detail.findViewById(R.id.purchase).isEnabled());
    }

    @Test
    public void theGuildScreenKeepsTheVoiceQuotaTheWalletHolds() throws Exception {
        order(1, 3);
        logInMia();
        GuildActivity guild = Robolectric.buildActivity(GuildActivity.class, openTile("Groups")).setup().get();
        waitUntil(() -> QuantityPrefs.loadQuantity(guild) == 3);
    }

    @Test
    public void theChatRoomsVoiceButtonWithAnEmptyWalletOffersTheShop() throws Exception {
        logInMia();
        GuildActivity guild = Robolectric.buildActivity(GuildActivity.class, openTile("Groups")).setup().get();
        guild.findViewById(R.id.topContainer).performClick();
        ChatroomMessageActivity chat = Robolectric.buildActivity(ChatroomMessageActivity.class, shadowOf(guild).getNextStartedActivity()).setup().get();
        runFor(1000);
        chat.findViewById(R.id.keypad_view).findViewById(R.id.voice_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> shadowOf(chat).peekNextStartedActivity() != null);
        ShanChenActivity shop = Robolectric.buildActivity(ShanChenActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView list = productList(shop, 0);
        waitUntil(() -> names(list).size() == 3);
        assertEquals("Merchandise", ((ViewPager) shop.findViewById(R.id.pager)).getAdapter().getPageTitle(0));
    }

    /** The payment client as a test makes it answer: paid. */
    static class PaidClient extends com.d.a.b_2 {
        private final com.d.a.b_2.a_2 answer;

        PaidClient(Activity activity, com.d.a.b_2.a_2 answer) {
            super(activity);
            this.answer = answer;
        }

        @Override
        public void pay(String subject, String body, String price, String orderId) {
            new Handler(Looper.getMainLooper()).post(() -> answer.a(9000, "paid " + orderId, null));
        }
    }

    /** Mia (seeded user 2) signed in on a device where the app ran before, so it holds a guest token too. */
    private static void logInMia() {
        logInAs("2");
        TokenPrefs.setAccessToken(RuntimeEnvironment.getApplication(), server.store().issueToken(null));
    }

    /**
     * Starts the app, taps the home screen's "Profile" tile and, on the "Me" page, the shop row
     * (the home grid has no icon for the shop's screen, so the shop is reached from there).
     */
    private static ShanChenActivity openShop() throws Exception {
        UserActivity me = Robolectric.buildActivity(UserActivity.class, openTile("Profile")).setup().get();
        me.findViewById(R.id.shangcheng).performClick();
        return Robolectric.buildActivity(ShanChenActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
    }

    /** Taps a product row's purchase button on a tab of the shop; returns the purchase screen it opens. */
    private static PruchaseItemActivity openPurchase(int tab, int row) throws Exception {
        ShanChenActivity shop = openShop();
        ListView list = productList(shop, tab);
        waitUntil(() -> list.getChildCount() > row && list.getChildAt(row).findViewById(R.id.purchase) != null);
        list.getChildAt(row).findViewById(R.id.purchase).performClick();
        return Robolectric.buildActivity(PruchaseItemActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
    }

    private static ProductItemDetailActivity openDetail(ShanChenActivity shop, ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return Robolectric.buildActivity(ProductItemDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
    }

    private static void fillReceiver(PruchaseItemActivity purchase, String name, String phone, String address) {
        ((EditText) purchase.findViewById(R.id.name)).setText(name);
        ((EditText) purchase.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) purchase.findViewById(R.id.address)).setText(address);
    }

    private static void pullToRefresh(ListView list) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) list.getParent()).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    private static void addProduct(int id, String categoryId, String name, int coins) {
        JsonObject product = new JsonObject();
        product.addProperty("ProductId", id);
        product.addProperty("ProductType", categoryId.equals("1072") ? 2 : 1);
        product.addProperty("CategoryId", categoryId);
        product.addProperty("Name", name);
        product.addProperty("PriceType", 2);
        product.addProperty("Price", coins);
        product.addProperty("Stock", 100);
        ShopRoutes.of(server.store()).addProduct(product);
    }

    /** An order Mia placed before, as the server holds it. */
    private static void order(int productId, int quantity) {
        JsonObject body = new JsonObject();
        body.addProperty("ProductId", String.valueOf(productId));
        body.addProperty("Quantity", quantity);
        body.addProperty("VersionKey", "v1-" + productId);
        ShopRoutes.of(server.store()).redeem("2", body);
    }

    private static int stockOf(int productId) {
        for (JsonObject product : ShopRoutes.of(server.store()).products) {
            if (product.get("ProductId").getAsInt() == productId) {
                return product.getAsJsonObject("StockModel").get("Quantity").getAsInt();
            }
        }
        throw new AssertionError("no product " + productId);
    }

    /** The product list of the tab at the given position. */
    private static ListView productList(ShanChenActivity shop, int tab) throws Exception {
        Fragment tabs = shop.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        waitUntil(() -> tabs.getChildFragmentManager().getFragments().size() > tab);
        return (ListView) tabs.getChildFragmentManager().getFragments().get(tab).getView().findViewById(R.id.listview);
    }

    /** The names of the products the list holds, in row order. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            names.add(((Product) list.getItemAtPosition(i)).Name);
        }
        return names;
    }

    /** The text of a view of the screen's content (below its toolbar). */
    private static String text(Activity activity, int id) {
        return text(activity.findViewById(R.id.frameLayout), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
