package com.norrolor.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.usermodule.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, sign-up and password reset, from the home screen's Profile tile. */
public class AccountTest extends AppTestBase {

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        UserActivity me = openMePage();
        assertEquals(me.getString(R.string.click_to_login), ((TextView) me.findViewById(R.id.name)).getText().toString());
        assertEquals("0", ((TextView) me.findViewById(R.id.profile_my_count)).getText().toString());
        me.findViewById(R.id.name).performClick();
        runFor(300);
        type(me, R.id.user_text, "13800000001");
        type(me, R.id.password_text, "fan-pass");
        me.findViewById(R.id.btn_submit).performClick();
        waitUntil(me::isFinishing);
        assertEquals("2", UserCache.getUser(me).AppUserId);
        assertEquals("2", server.store().userIdOf(TokenPrefs.getUserAccessToken(me)));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndEmptyFieldsAreRefused() throws Exception {
        UserActivity me = openLoginPage();
        me.findViewById(R.id.btn_submit).performClick();
        assertEquals(me.getString(R.string.empty), field(me, R.id.user_text).getError().toString());
        assertEquals(me.getString(R.string.empty), field(me, R.id.password_text).getError().toString());
        type(me, R.id.user_text, "mia@example.com");
        type(me, R.id.password_text, "not-her-pass");
        me.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "Incorrect username or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(me.isFinishing());
        assertFalse(TokenPrefs.hasUserAccessToken(me));
    }

    @Test
    public void logInWithQq() throws Exception {
        UserActivity me = openLoginPage();
        me.findViewById(R.id.qq).performClick();
        waitUntil(me::isFinishing);
        assertEquals("qq test user", UserCache.getUser(me).getName());
        assertEquals(UserCache.getUser(me).AppUserId, server.store().userIdOf(TokenPrefs.getUserAccessToken(me)));
    }

    @Test
    public void logInWithWeiboLooksTheUserUpOnTheWeiboApi() throws Exception {
        UserActivity me = openLoginPage();
        me.findViewById(R.id.weibo).performClick();
        waitUntil(me::isFinishing);
        // The name comes from the users/show lookup, not from the sign-in SDK.
        assertEquals("Weibo Star Fan", UserCache.getUser(me).getName());
        assertEquals("Weibo Star Fan", server.store().users.get(UserCache.getUser(me).AppUserId).get("Name").getAsString());
    }

    @Test
    public void registerByPhoneThenTheNewAccountIsSignedIn() throws Exception {
        UserActivity me = registerAndPassTheCode("13900000009");
        ((EditText) me.findViewById(R.id.text_box)).setText("new-pass-1");
        me.findViewById(R.id.btn_submit).performClick();
        waitUntil(me::isFinishing);
        assertEquals(me.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        String userId = server.store().userIdOf(TokenPrefs.getUserAccessToken(me));
        assertEquals("13900000009", server.store().users.get(userId).get("PhoneNumber").getAsString());
        assertEquals("new-pass-1", server.store().users.get(userId).get("Password").getAsString());
    }

    @Test
    public void aPhoneNumberWithItsCountryCodeGetsAndPassesTheCode() throws Exception {
        registerAndPassTheCode("+8613900000007");
    }

    @Test
    public void aWrongCodeIsRefusedAndResendSendsANewOne() throws Exception {
        UserActivity me = openLoginPage();
        me.findViewById(R.id.btn_register).performClick();
        runFor(300);
        ((EditText) me.findViewById(R.id.text_box)).setText("13900000008");
        me.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> me.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        String first = codeSentTo("13900000008");
        ((EditText) me.findViewById(R.id.text_box)).setText(first.equals("111111") ? "222222" : "111111");
        me.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> me.getString(R.string.tac_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(me.findViewById(R.id.btn_send).isShown());
        me.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> me.getString(R.string.sended).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.store().tacs.values().stream().filter(t -> "13900000008".equals(t.get("PhoneNumber").getAsString())).count());
    }

    @Test
    public void resetThePasswordWithACodeSentToThePhone() throws Exception {
        UserActivity me = openLoginPage();
        me.findViewById(R.id.password_text).findViewById(R.id.text).performClick();
        runFor(300);
        ((EditText) me.findViewById(R.id.text_box)).setText("13800000000");
        me.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> me.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        ((EditText) me.findViewById(R.id.text_box)).setText(codeSentTo("13800000000"));
        me.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> me.findViewById(R.id.btn_send) == null);
        ((EditText) me.findViewById(R.id.text_box)).setText("linas-new-pass");
        me.findViewById(R.id.btn_submit).performClick();
        waitUntil(me::isFinishing);
        assertEquals("linas-new-pass", server.store().users.get("1").get("Password").getAsString());
        assertFalse(TokenPrefs.hasUserAccessToken(me));
    }

    @Test
    public void resetThePasswordByEmail() throws Exception {
        UserActivity me = openLoginPage();
        me.findViewById(R.id.password_text).findViewById(R.id.text).performClick();
        runFor(300);
        ((EditText) me.findViewById(R.id.text_box)).setText("mia@example.com");
        me.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> me.getString(R.string.sended).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().passwordResetMails.contains("mia@example.com"));
    }

    @Test
    public void theLoginDialogOpensLoginAndSignUpAndSignsInWithQq() throws Exception {
        android.support.v4.app.FragmentActivity games = openTile(startApp(), "Games", com.norrolor.personal.game.GameActivity.class);
        android.widget.ListView list = (android.widget.ListView) games.findViewById(R.id.listview_game);
        list.performItemClick(list.getChildAt(0), 0, 0);
        runFor(300);
        android.app.Dialog dialog = ((android.support.v4.app.DialogFragment) games.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        dialog.findViewById(R.id.button_login).performClick();
        assertEquals(2, shadowOf(games).getNextStartedActivity().getIntExtra("login_request", 0));
        dialog.findViewById(R.id.button_registration).performClick();
        assertEquals(1, shadowOf(games).getNextStartedActivity().getIntExtra("registration_request", 0));
        dialog.findViewById(R.id.qqcircle).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertEquals(games.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(TokenPrefs.hasUserAccessToken(games));
    }

    /** Taps the home tile with the given name and starts the activity it opens. */
    static <T extends android.app.Activity> T openTile(MainActivity home, String name, Class<T> screen) throws Exception {
        T activity = Robolectric.buildActivity(screen, tapTile(home, name)).setup().get();
        runFor(300);
        return activity;
    }

    /** The code the server last sent to the phone. */
    static String codeSentTo(String phone) {
        String code = null;
        for (com.google.gson.JsonObject tac : server.store().tacs.values()) {
            if (phone.equals(tac.get("PhoneNumber").getAsString())) {
                code = tac.get("Code").getAsString();
            }
        }
        return code;
    }

    /** Starts the app as a guest and taps the home screen's Profile tile. */
    static UserActivity openMePage() throws Exception {
        return openTile(startApp(), "Profile", UserActivity.class);
    }

    /** The Me page, then a tap on the name opens the login page. */
    static UserActivity openLoginPage() throws Exception {
        UserActivity me = openMePage();
        me.findViewById(R.id.name).performClick();
        runFor(300);
        return me;
    }

    static EditText field(android.app.Activity activity, int fieldId) {
        return (EditText) activity.findViewById(fieldId).findViewById(R.id.edit_box);
    }

    static void type(android.app.Activity activity, int fieldId, String text) {
        field(activity, fieldId).setText(text);
    }

    private UserActivity registerAndPassTheCode(String phoneNumber) throws Exception {
        UserActivity me = openLoginPage();
        me.findViewById(R.id.btn_register).performClick();
        runFor(300);
        ((EditText) me.findViewById(R.id.text_box)).setText(phoneNumber);
        me.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> me.findViewById(R.id.btn_send).getVisibility() == View.VISIBLE);
        ((EditText) me.findViewById(R.id.text_box)).setText(codeSentTo(phoneNumber));
        me.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> me.findViewById(R.id.btn_send) == null);
        return me;
    }
}
