package com.norrolor.personal;

import android.content.Intent;
import android.widget.TextView;

import com.norrolor.personal.usermodule.UserActivity;
import com.norrolor.personal.widget.ProfileLabelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The "Me" page and the screens it opens, for a signed-in user. */
public class ProfileTest extends AppTestBase {

    @Test
    public void mePageShowsTheUserTheirStatisticsAndUnreadMessagesAndRoutesItsMenu() throws Exception {
        UserActivity me = openMePageAs("2");
        ProfileLabelView messaging = (ProfileLabelView) me.findViewById(R.id.messaging);
        // The red dot is the label's third child; Mia has an unread message in the seed.
        waitUntil(() -> !text(me, R.id.profile_my_count).isEmpty() && messaging.getChildAt(2).getVisibility() == android.view.View.VISIBLE);
        assertEquals(server.store().users.get("2").get("NickName").getAsString(), text(me, R.id.name));
        assertEquals("0", text(me, R.id.profile_my_count));
        assertEquals("2", ((ProfileLabelView) me.findViewById(R.id.profile_my_reply)).getRightText().getText().toString());
        messaging.performClick();
        Intent messages = shadowOf(me).getNextStartedActivity();
        assertEquals(com.norrolor.personal.personalmessage.PersonaFriendsListActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("Messages", messages.getStringExtra("title_name"));
        me.findViewById(R.id.about_app).performClick();
        assertEquals(me.getString(R.string.await_update), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqAndWeiboLabelsLinkThoseAccountsToTheUser() throws Exception {
        UserActivity me = openMePageAs("2");
        me.findViewById(R.id.profile_qq).performClick();
        waitUntil(() -> "2".equals(server.store().oauthLinks.get("6:qq_test_uid")));
        me.findViewById(R.id.profile_weibo).performClick();
        waitUntil(() -> "2".equals(server.store().oauthLinks.get("4:weibo_test_uid")));
        runFor(500);
        assertEquals("2", com.norrolor.melritix.usermodule.util.UserCache.getUser(me).AppUserId);
        assertEquals(server.store().users.get("2").get("NickName").getAsString(), text(me, R.id.name));
    }

    @Test
    public void changeNicknameAndSignature() throws Exception {
        UserActivity me = openMyInformationAs("2");
        me.findViewById(R.id.name).performClick();
        runFor(300);
        ((android.widget.EditText) me.findViewById(R.id.user_text).findViewById(R.id.edit_box)).setText("Mimi");
        me.findViewById(R.id.sub_title).performClick();
        waitUntil(() -> "Mimi".equals(server.store().users.get("2").get("NickName").getAsString()));
        waitUntil(() -> me.findViewById(R.id.signature) != null);
        me.findViewById(R.id.signature).performClick();
        runFor(300);
        ((android.widget.EditText) me.findViewById(R.id.edit_text_signature)).setText("Second row this time");
        me.findViewById(R.id.sub_title).performClick();
        waitUntil(() -> "Second row this time".equals(server.store().users.get("2").get("Signature").getAsString()));
        waitUntil(() -> me.findViewById(R.id.signature) != null);
        assertEquals("Second row this time", ((ProfileLabelView) me.findViewById(R.id.signature)).getRightText().getText().toString());
        assertEquals("Mimi", ((ProfileLabelView) me.findViewById(R.id.name)).getRightText().getText().toString());
    }

    @Test
    public void aRefusedNicknameChangeShowsTheServersError() throws Exception {
        UserActivity me = openMyInformationAs("2");
        me.findViewById(R.id.name).performClick();
        runFor(300);
        server.store().tokens.remove(com.norrolor.melritix.usermodule.util.TokenPrefs.getUserAccessToken(me));
        ((android.widget.EditText) me.findViewById(R.id.user_text).findViewById(R.id.edit_box)).setText("Momo");
        me.findViewById(R.id.sub_title).performClick();
        waitUntil(() -> "Access token is invalid or has expired.".equals(ShadowToast.getTextOfLatestToast()));
        org.junit.Assert.assertNotEquals("Momo", server.store().users.get("2").get("NickName").getAsString());
    }

    @Test
    public void anEmptySignatureClearsIt() throws Exception {
        UserActivity me = openMyInformationAs("2");
        me.findViewById(R.id.signature).performClick();
        runFor(300);
        ((android.widget.EditText) me.findViewById(R.id.edit_text_signature)).setText("  ");
        me.findViewById(R.id.sub_title).performClick();
        waitUntil(() -> server.store().users.get("2").get("Signature").getAsString().isEmpty());
        waitUntil(() -> me.findViewById(R.id.signature) != null);
        assertEquals(me.getString(R.string.not_set), ((ProfileLabelView) me.findViewById(R.id.signature)).getRightText().getText().toString());
    }

    @Test
    public void changeGenderAndBirthday() throws Exception {
        UserActivity me = openMyInformationAs("2");
        me.findViewById(R.id.gender).performClick();
        android.support.v7.app.AlertDialog genders = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        genders.getListView().performItemClick(null, 0, 0);
        waitUntil(() -> server.store().users.get("2").get("Gender").getAsInt() == 1);
        me.findViewById(R.id.birthday).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(1996, 4, 20);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> server.store().users.get("2").has("DOB"));
        assertEquals("1996-05-20", server.store().users.get("2").get("DOB").getAsString());
        waitUntil(() -> "1996-05-20".equals(((ProfileLabelView) me.findViewById(R.id.birthday)).getRightText().getText().toString()));
        assertEquals(me.getString(R.string.male), ((ProfileLabelView) me.findViewById(R.id.gender)).getRightText().getText().toString());
    }

    @Test
    public void aPickedAvatarIsUploadedOnLeavingThePage() throws Exception {
        UserActivity me = openMyInformationAs("2");
        me.findViewById(R.id.profile).performClick();
        Intent pick = shadowOf(me).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File picture = new java.io.File(me.getCacheDir(), "picked.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(me).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        me.onBackPressed();
        waitUntil(() -> server.store().users.get("2").get("ImageUrl").getAsString().contains("avatar-2-"));
        String url = server.store().users.get("2").get("ImageUrl").getAsString();
        org.junit.Assert.assertTrue(server.store().files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        waitUntil(() -> me.getString(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(url, com.norrolor.melritix.usermodule.util.UserCache.getUser(me).ImageUrl);
    }

    /** The Me page, then a tap on the user's name opens My information. */
    static UserActivity openMyInformationAs(String userId) throws Exception {
        UserActivity me = openMePageAs(userId);
        me.findViewById(R.id.name).performClick();
        runFor(300);
        return me;
    }

    /** Starts the app, signs the user in and taps the home screen's Profile tile. */
    static UserActivity openMePageAs(String userId) throws Exception {
        MainActivity home = startApp();
        logInAs(userId);
        return AccountTest.openTile(home, "Profile", UserActivity.class);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
