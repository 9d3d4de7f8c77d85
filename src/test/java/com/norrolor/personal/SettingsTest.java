package com.norrolor.personal;

import android.widget.EditText;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.usermodule.UserActivity;
import com.norrolor.personal.widget.ProfileLabelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.norrolor.personal.ProfileTest.openMePageAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The settings page (EditProfileFragment) the "Me" page opens. */
public class SettingsTest extends AppTestBase {

    @Test
    public void wifiOnlySwitchVersionCheckAndClearCache() throws Exception {
        java.io.File cached = new java.io.File(com.bumptech.glide.Glide.getPhotoCacheDir(org.robolectric.RuntimeEnvironment.getApplication()), "photo.0");
        java.nio.file.Files.write(cached.toPath(), new byte[20000]);
        UserActivity me = openSettingsAs("2");
        me.findViewById(R.id.wifi).performClick();
        assertTrue(com.norrolor.personal.util.PreferenceUtil.getValue(me, "PLAY_VIDEO_VIA_WIFI_ONLY", boolean.class, false));
        waitUntil(() -> me.getString(R.string.new_version_unavailable).equals(label(me, R.id.new_version)));
        me.findViewById(R.id.new_version).performClick();
        assertEquals(me.getString(R.string.is_latest_version), ShadowToast.getTextOfLatestToast());
        String sizeBefore = label(me, R.id.clean_cache);
        me.findViewById(R.id.clean_cache).performClick();
        waitUntil(() -> !cached.exists() && !sizeBefore.equals(label(me, R.id.clean_cache)));
    }

    @Test
    public void changePasswordRefusesAMismatchThenChangesIt() throws Exception {
        UserActivity me = openSettingsAs("2");
        me.findViewById(R.id.edit_password).performClick();
        runFor(300);
        ((EditText) me.findViewById(R.id.oldpass)).setText("fan-pass");
        ((EditText) me.findViewById(R.id.newpass)).setText("brand-new");
        ((EditText) me.findViewById(R.id.conpass)).setText("brand-nu");
        me.findViewById(R.id.sub_title).performClick();
        assertEquals(me.getString(R.string.password_error), ((EditText) me.findViewById(R.id.conpass)).getError().toString());
        ((EditText) me.findViewById(R.id.conpass)).setText("brand-new");
        me.findViewById(R.id.sub_title).performClick();
        waitUntil(() -> "brand-new".equals(server.store().users.get("2").get("Password").getAsString()));
        waitUntil(() -> me.findViewById(R.id.oldpass) == null);
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndSentOtherwise() throws Exception {
        UserActivity me = openSettingsAs("2");
        me.findViewById(R.id.suggestion).performClick();
        runFor(300);
        me.findViewById(R.id.sub_title).performClick();
        assertEquals(me.getString(R.string.empty), ShadowToast.getTextOfLatestToast());
        ((EditText) me.findViewById(R.id.edit_text_feedback)).setText("Please add lyrics to the songs");
        me.findViewById(R.id.sub_title).performClick();
        waitUntil(() -> me.getString(R.string.feedback_submited).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().feedback.size());
        assertEquals("2", server.store().feedback.get(0).get("AppUserId").getAsString());
        assertEquals("Please add lyrics to the songs", server.store().feedback.get(0).get("Feedback").getAsString());
    }

    @Test
    public void logOutLeavesTheAppAGuest() throws Exception {
        UserActivity me = openSettingsAs("2");
        String userToken = TokenPrefs.getUserAccessToken(me);
        me.findViewById(R.id.btn_logout).performClick();
        waitUntil(me::isFinishing);
        assertFalse(TokenPrefs.hasUserAccessToken(me));
        assertFalse(server.store().isValidToken(userToken));
        assertTrue(server.store().isValidToken(TokenPrefs.getAccessToken(me)));
        assertNull(server.store().userIdOf(TokenPrefs.getAccessToken(me)));
    }

    /** The "Me" page of a signed-in user, then its settings label. */
    static UserActivity openSettingsAs(String userId) throws Exception {
        UserActivity me = openMePageAs(userId);
        me.findViewById(R.id.profile_edit).performClick();
        runFor(300);
        return me;
    }

    static String label(android.app.Activity activity, int id) {
        return ((ProfileLabelView) activity.findViewById(id)).getRightText().getText().toString();
    }
}
