package com.norrolor.personal;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older account screens: the login panel (UserSignInActivity), email sign-up and profile form
 * (UserSignUpActivity) and the profile view (ProfileActivity). Nothing links to them, so they are
 * started by intent once the app has started.
 */
public class LegacyAccountTest extends AppTestBase {

    @Test
    public void loginPanelSignsInWithEmailAndPassword() throws Exception {
        UserSignInActivity panel = start(UserSignInActivity.class, new Intent());
        ((EditText) panel.findViewById(R.id.username)).setText("mia@example.com");
        ((EditText) panel.findViewById(R.id.password)).setText("fan-pass");
        panel.findViewById(R.id.signin).performClick();
        waitUntil(panel::isFinishing);
        assertEquals("2", server.store().userIdOf(TokenPrefs.getUserAccessToken(panel)));
        assertEquals("2", UserCache.getUser(panel).AppUserId);
    }

    @Test
    public void loginPanelSignsInWithWeiboToTheWeiboAccount() throws Exception {
        UserSignInActivity panel = start(UserSignInActivity.class, new Intent());
        panel.findViewById(R.id.img_btn2).performClick();
        waitUntil(panel::isFinishing);
        String userId = server.store().userIdOf(TokenPrefs.getUserAccessToken(panel));
        assertEquals(userId, server.store().oauthLinks.get("4:weibo_test_uid"));
        assertEquals("Weibo Star Fan", server.store().users.get(userId).get("Name").getAsString());
    }

    @Test
    public void loginPanelShowsTheSignedInUserAndLogsOut() throws Exception {
        MainActivity home = startApp();
        String token = logInAs("2");
        UserSignInActivity panel = Robolectric.buildActivity(UserSignInActivity.class, new Intent(home, UserSignInActivity.class)).setup().get();
        String name = server.store().users.get("2").get("NickName").getAsString();
        waitUntil(() -> name.equals(((TextView) panel.findViewById(R.id.displayUserName)).getText().toString()));
        assertEquals(1, shadowOf(panel).getOptionsMenu().size());
        shadowOf(panel).clickMenuItem(R.id.logout);
        waitUntil(() -> !server.store().isValidToken(token));
        assertFalse(TokenPrefs.hasUserAccessToken(panel));
        assertTrue(panel.findViewById(R.id.login_view).isShown());
    }

    @Test
    public void forgotPasswordDialogSendsAResetMail() throws Exception {
        sendsAResetMailTo("lina@example.com");
    }

    @Test
    public void forgotPasswordSendsTheMailToAnAddressWithAPlus() throws Exception {
        synchronized (server.store()) {
            com.google.gson.JsonObject fan = server.store().users.get("2").deepCopy();
            fan.addProperty("AppUserId", "95");
            fan.addProperty("Email", "mia+tour@example.com");
            server.store().users.put("95", fan);
        }
        sendsAResetMailTo("mia+tour@example.com");
    }

    @Test
    public void emailSignUpRegistersAndSignsIn() throws Exception {
        UserSignUpActivity form = start(UserSignUpActivity.class, new Intent());
        ((EditText) form.findViewById(R.id.name)).setText("Noah Park");
        ((EditText) form.findViewById(R.id.nickname)).setText("Noah");
        ((EditText) form.findViewById(R.id.email)).setText("noah@example.com");
        ((EditText) form.findViewById(R.id.password)).setText("noah-pass");
        form.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> TokenPrefs.hasUserAccessToken(form));
        String userId = server.store().userIdOf(TokenPrefs.getUserAccessToken(form));
        assertEquals("noah@example.com", server.store().users.get(userId).get("Email").getAsString());
        assertEquals("noah-pass", server.store().users.get(userId).get("Password").getAsString());
        waitUntil(form::isFinishing);
    }

    @Test
    public void profileFormSavesTheUsersDetailsAndState() throws Exception {
        server.store().users.get("2").addProperty("CountryId", "1");
        server.store().users.get("2").addProperty("StateId", "11");
        MainActivity home = startApp();
        logInAs("2");
        Intent intent = new Intent(home, UserSignUpActivity.class).putExtra(UserSignUpFragment.EDIT_PROFILE_ARG, true);
        UserSignUpActivity form = Robolectric.buildActivity(UserSignUpActivity.class, intent).setup().get();
        android.widget.Spinner states = (android.widget.Spinner) form.findViewById(R.id.state_spinner);
        waitUntil(() -> states.getAdapter() != null && states.getAdapter().getCount() == 3);
        states.setSelection(1);
        runFor(200);
        ((EditText) form.findViewById(R.id.nickname)).setText("Mimi");
        form.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "Mimi".equals(server.store().users.get("2").get("NickName").getAsString()));
        assertEquals("12", server.store().users.get("2").get("StateId").getAsString());
        assertEquals("Shanghai", server.store().users.get("2").get("StateName").getAsString());
    }

    @Test
    public void profileScreenShowsAnotherUsersProfile() throws Exception {
        MainActivity home = startApp();
        logInAs("2");
        Intent intent = new Intent(home, ProfileActivity.class).putExtra("userId", "1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        String name = server.store().users.get("1").get("NickName").getAsString();
        waitUntil(() -> name.equals(((TextView) profile.findViewById(R.id.userNickName)).getText().toString()));
        assertTrue(profile.findViewById(R.id.privateMessage).isShown());
        assertEquals(profile.getString(R.string.one_to_one_message), ((TextView) profile.findViewById(R.id.privateMessage)).getText().toString());
    }

    @Test
    public void profileScreenResumedBeforeTheProfileArrivesLeavesNoLoadingDialog() throws Exception {
        MainActivity home = startApp();
        logInAs("2");
        Intent intent = new Intent(home, ProfileActivity.class).putExtra("userId", "1");
        // A slow network: Ion's thread is held until the screen has been resumed a second time.
        CountDownLatch slowNetwork = new CountDownLatch(1);
        Ion.getDefault(home).getServer().post(() -> {
            try {
                slowNetwork.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        screen.pause().resume();
        slowNetwork.countDown();
        String name = server.store().users.get("1").get("NickName").getAsString();
        waitUntil(() -> name.equals(((TextView) screen.get().findViewById(R.id.userNickName)).getText().toString()));
        runFor(500);
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof android.app.ProgressDialog && dialog.isShowing());
        }
    }

    static EditText firstEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the app as a guest, then the given screen. */
    static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) throws Exception {
        MainActivity home = startApp();
        T activity = Robolectric.buildActivity(screen, intent.setClass(home, screen)).setup().get();
        runFor(300);
        return activity;
    }

    private void sendsAResetMailTo(String email) throws Exception {
        UserSignInActivity panel = start(UserSignInActivity.class, new Intent());
        panel.findViewById(R.id.forgot_pw).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        firstEditText(dialog.getWindow().getDecorView()).setText(email);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> server.store().passwordResetMails.contains(email));
    }
}
