package com.norrolor.personal;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.luckydraw.LuckyDrawActivity;
import com.norrolor.personal.luckydraw.RuleDialogFragment;
import com.norrolor.personal.luckydraw.ShippingDialogFragment;
import com.norrolor.personal.game.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.LuckyDrawRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LuckyDrawTest extends AppTestBase {

    private LuckyDrawRoutes draws;
    private JsonObject draw;

    /** Mia ("2") starts each test with 3 free draws, no hammer and 120 gold coins. */
    @Before
    public void resetDrawState() {
        draws = LuckyDrawRoutes.of(server.store());
        synchronized (server.store()) {
            draws.drawsUsed.clear();
            draws.tools.clear();
            draws.sessions.clear();
            draw = draws.draws.get("1");
            server.store().users.get("2").addProperty("TotalGoldCoin", 120);
        }
    }

    /** Puts the seeded draw back after a test narrowed its prizes or removed it. */
    @After
    public void restoreDraw() {
        synchronized (server.store()) {
            draws.draws.put("1", draw);
        }
    }

    @Test
    public void openingShowsFreeDrawsHammersAndPrice() throws Exception {
        setState(1, 2);
        LuckyDrawActivity screen = open();
        assertEquals("Free draws left today: 2", text(screen, R.id.chance));
        assertEquals("2", text(screen, R.id.number));
        waitUntil(() -> text(screen, R.id.pre_hammer).equals("30"));
    }

    @Test
    public void smashingAnEggSpendsAFreeDrawAndShowsTheCoinsWon() throws Exception {
        onlyPrize("{\"Weight\":1,\"RewardType\":1,\"GoldCoin\":10}");
        LuckyDrawActivity screen = open();
        screen.findViewById(R.id.eggbtn2).performClick();
        waitUntil(() -> dialogMessage().equals("Congratulations! You won 10 gold coins."));
        assertEquals("Free draws left today: 2", text(screen, R.id.chance));
        assertEquals(130, server.store().users.get("2").get("TotalGoldCoin").getAsInt());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.eggbtn2).getVisibility());
    }

    @Test
    public void withNoFreeDrawLeftAHammerIsUsed() throws Exception {
        onlyPrize("{\"Weight\":1,\"RewardType\":0}");
        setState(3, 1);
        LuckyDrawActivity screen = open();
        screen.findViewById(R.id.eggbtn1).performClick();
        waitUntil(() -> dialogMessage().equals("No prize this time. Try again!"));
        waitUntil(() -> text(screen, R.id.number).equals("0"));
        assertEquals("2", draws.sessions.values().iterator().next().get("DrawType").getAsString());
    }

    @Test
    public void withNeitherLeftNoDrawIsSentAndTheEggsWaitForAHammer() throws Exception {
        setState(3, 0);
        LuckyDrawActivity screen = open();
        screen.findViewById(R.id.eggbtn1).performClick();
        runFor(1000);
        assertTrue(draws.sessions.isEmpty());
        assertFalse(screen.findViewById(R.id.eggbtn3).isEnabled());
        assertEquals("Free draws left today: 0", text(screen, R.id.chance));
    }

    @Test
    public void buyingAHammerPaysGoldCoinsAndRaisesTheCount() throws Exception {
        LuckyDrawActivity screen = open();
        screen.findViewById(R.id.purchase).performClick();
        waitUntil(() -> text(screen, R.id.number).equals("1"));
        assertEquals(90, server.store().users.get("2").get("TotalGoldCoin").getAsInt());
        assertEquals(1, draws.toolCount("2", draw));
    }

    @Test
    public void buyingAHammerWithTooFewCoinsShowsTheServersMessage() throws Exception {
        server.store().users.get("2").addProperty("TotalGoldCoin", 10);
        LuckyDrawActivity screen = open();
        screen.findViewById(R.id.purchase).performClick();
        waitUntil(() -> "Not enough gold coins: a hammer costs 30.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(screen, R.id.number));
    }

    @Test
    public void rulesDialogShowsTheDrawsRulesAndCloses() throws Exception {
        LuckyDrawActivity screen = open();
        waitUntil(() -> text(screen, R.id.pre_hammer).equals("30"));
        screen.findViewById(R.id.info_btn).performClick();
        runFor(100);
        RuleDialogFragment rules = find(screen, RuleDialogFragment.class);
        String html = shadowOf((android.webkit.WebView) rules.getView().findViewById(R.id.webViewJs)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("3 free draws every day."));
        rules.getView().findViewById(R.id.closeBtn).performClick();
        assertFalse(rules.getDialog() != null && rules.getDialog().isShowing());
    }

    @Test
    public void retryPutsTheEggsBack() throws Exception {
        onlyPrize("{\"Weight\":1,\"RewardType\":0}");
        LuckyDrawActivity screen = open();
        screen.findViewById(R.id.eggbtn3).performClick();
        waitUntil(() -> screen.findViewById(R.id.eggimg).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.eggbtn3).getVisibility());
        screen.findViewById(R.id.retry).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.eggbtn3).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.eggimg).getVisibility());
    }

    @Test
    public void specialPrizeIsClaimedWithShippingDetailsAfterTheShare() throws Exception {
        onlyPrize("{\"Weight\":1,\"RewardType\":2,\"IsSpecial\":true,\"Product\":{\"ProductId\":902,\"Name\":\"Signed tour poster\"}}");
        LuckyDrawActivity screen = open();
        screen.findViewById(R.id.eggbtn1).performClick();
        waitUntil(() -> "You won a Signed tour poster! Share it to claim your prize.".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> find(screen, ShippingDialogFragment.class) != null);
        ShippingDialogFragment shipping = find(screen, ShippingDialogFragment.class);
        View form = shipping.getView();
        ((EditText) form.findViewById(R.id.name)).setText("Mia Chen");
        ((EditText) form.findViewById(R.id.userPhone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.address)).setText("1 Harbour Road");
        form.findViewById(R.id.send).performClick();
        waitUntil(() -> "Shipping details sent. Your prize is on its way.".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject claim = draws.sessions.values().iterator().next().getAsJsonObject("Claim");
        assertEquals("Mia Chen", claim.get("Name").getAsString());
        assertEquals("13800000001", claim.get("PhoneNumber").getAsString());
        assertEquals("1 Harbour Road", claim.get("Address").getAsString());
    }

    @Test
    public void shippingFormRefusesEmptyFields() throws Exception {
        onlyPrize("{\"Weight\":1,\"RewardType\":2,\"IsSpecial\":true,\"Product\":{\"ProductId\":902,\"Name\":\"Signed tour poster\"}}");
        LuckyDrawActivity screen = open();
        screen.findViewById(R.id.eggbtn1).performClick();
        waitUntil(() -> find(screen, ShippingDialogFragment.class) != null);
        View form = find(screen, ShippingDialogFragment.class).getView();
        ((EditText) form.findViewById(R.id.name)).setText("Mia Chen");
        ((EditText) form.findViewById(R.id.address)).setText("   ");
        form.findViewById(R.id.send).performClick();
        runFor(500);
        assertNull(((EditText) form.findViewById(R.id.name)).getError());
        assertEquals("Please enter your phone number", ((EditText) form.findViewById(R.id.userPhone)).getError().toString());
        assertEquals("Please enter your address", ((EditText) form.findViewById(R.id.address)).getError().toString());
        assertFalse(draws.sessions.values().iterator().next().has("Claim"));
    }

    /** Each count's error reaches its own loader: three toasts, and the screen keeps running. */
    @Test
    public void unknownDrawShowsEachLoadersError() throws Exception {
        synchronized (server.store()) {
            draws.draws.remove("1");
        }
        logIn();
        LuckyDrawActivity screen = Robolectric.buildActivity(LuckyDrawActivity.class, openFromGames()).setup().get();
        waitUntil(() -> ShadowToast.shownToastCount() == 3);
        runFor(500);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("No lucky draw 1", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    // ---- helpers

    /** Signs Mia in, opens Lucky Draw from the home screen's games menu and waits for the counts. */
    private LuckyDrawActivity open() throws Exception {
        logIn();
        Intent intent = openFromGames();
        assertEquals(LuckyDrawActivity.class.getName(), intent.getComponent().getClassName());
        LuckyDrawActivity screen = Robolectric.buildActivity(LuckyDrawActivity.class, intent).setup().get();
        waitUntil(() -> text(screen, R.id.chance).startsWith("Free draws left today: ") && !text(screen, R.id.number).isEmpty()
                && text(screen, R.id.number).equals(String.valueOf(draws.toolCount("2", draw))));
        return screen;
    }

    private static void logIn() {
        TokenPrefs.setAccessToken(RuntimeEnvironment.getApplication(), server.store().issueToken(null));
        logInAs("2");
    }

    /** Taps the home screen's Games tile, then the Lucky Draw row of the games menu; returns the intent it starts. */
    private static Intent openFromGames() throws Exception {
        MainActivity home = startApp();
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("Games".equals(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        GameActivity games = Robolectric.buildActivity(GameActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = (ListView) games.findViewById(R.id.listview_game);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Lucky Draw".equals(((Menu) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        return shadowOf(games).getNextStartedActivity();
    }

    private void setState(int freeDrawsUsed, int hammers) {
        synchronized (server.store()) {
            draws.drawsUsed.put("2|1|" + java.time.LocalDate.now(java.time.ZoneOffset.UTC), freeDrawsUsed);
            draws.tools.put("2|1", hammers);
        }
    }

    /** Narrows the draw's prize list to one prize. */
    private void onlyPrize(String prize) {
        synchronized (server.store()) {
            com.google.gson.JsonArray prizes = new com.google.gson.JsonArray();
            prizes.add(JsonParser.parseString(prize));
            JsonObject narrowed = draw.deepCopy();
            narrowed.add("Prizes", prizes);
            draws.draws.put("1", narrowed);
        }
    }

    private static String text(LuckyDrawActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static <T extends Fragment> T find(LuckyDrawActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
