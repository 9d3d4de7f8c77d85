package com.norrolor.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LegacyPostScreensTest extends PostTestBase {

    /** The old wall, started by intent with the extras a home tile gives a wall; waits for n cards. */
    static OLDWallActivity openOldWall(int n) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OLDWallActivity.class).putExtras(openTile("News"));
        OLDWallActivity wall = Robolectric.buildActivity(OLDWallActivity.class, intent).setup().get();
        waitUntil(() -> rows(cards(wall)) == n);
        return wall;
    }

    static ListView cards(OLDWallActivity wall) {
        return (ListView) wall.findViewById(R.id.listView1);
    }

    /** Taps the comment button of the card at position; returns the comments screen with n comment rows. */
    static CommentActivity openComments(OLDWallActivity wall, int position, int n) throws Exception {
        row(cards(wall), position).findViewById(R.id.comment_post).performClick();
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, shadowOf(wall).getNextStartedActivity()).setup().get();
        waitUntil(() -> rows(comments(screen)) == n);
        return screen;
    }

    static ListView comments(CommentActivity screen) {
        return (ListView) ((ViewGroup) screen.findViewById(R.id.frameLayout)).getChildAt(0);
    }

    static JsonObject comment(String postId, int index) {
        return server.store().comments.get(postId).get(index);
    }

    /** Clicks the item with the given text in the latest (framework) dialog's list. */
    static void choose(String item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (item.equals(String.valueOf(items.getItemAtPosition(i)))) {
                shadowOf(items).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    @Test
    public void oldWallListsThePostsAndTheirAuthorDeletesOne() throws Exception {
        String token = logInAs("1");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("APP_ACCESSTOKEN", token).commit();
        OLDWallActivity wall = openOldWall(3);
        assertEquals(2, shadowOf(wall).getOptionsMenu().size());
        ListView cards = cards(wall);
        assertEquals("Tour dates announced", text(row(cards, 0), R.id.status));
        assertEquals("Thank you, Porto!", text(row(cards, 1), R.id.status));

        Thread.sleep(3100); // the wall has been shown a while: its list is no longer answered from HttpClient2's cache
        row(cards, 1).performLongClick();
        choose(wall.getString(R.string.delete_post));
        waitUntil(() -> rows(cards) == 2);
        assertNull(post("1402"));
        assertEquals("Radio show tonight", text(row(cards, 1), R.id.status));
    }

    /** Types text into the latest dialog's text box and presses its positive button. */
    static void answer(String text) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void commentsScreenListsAddsRepliesAndDeletes() throws Exception {
        logInAs("2");
        CommentActivity screen = openComments(openOldWall(3), 1, 2);
        ListView list = comments(screen);
        assertEquals("Thank you all for coming!", text(row(list, 1), R.id.subtitle));
        assertEquals("Best night ever", text(row(list, 2), R.id.subtitle));

        shadowOf(screen).clickMenuItem(R.id.add_content);
        answer("Lisbon next?");
        waitUntil(() -> rows(list) == 3);
        assertEquals("Lisbon next?", text(row(list, 1), R.id.subtitle));
        assertEquals("Lisbon next?", comment("1402", 0).get("Text").getAsString());

        list.performItemClick(row(list, 2), 2, 2);
        answer("Me too");
        waitUntil(() -> rows(list) == 4);
        assertEquals("Me too", text(row(list, 4), R.id.subtitle));

        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 3), 3, 3);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list) == 3);
        assertEquals("Me too", text(row(list, 3), R.id.subtitle));
        assertEquals(1, comment("1402", 1).getAsJsonArray("SubCommentList").size());
    }

    @Test
    public void aCommentIsLikedAndDislikedFromItsRow() throws Exception {
        logInAs("2");
        CommentActivity screen = openComments(openOldWall(3), 1, 2);
        ListView list = comments(screen);
        row(list, 1).findViewById(R.id.like_comment).performClick();
        assertEquals("1", text(row(list, 1), R.id.like_comment));
        waitUntil(() -> comment("1402", 0).get("LikesCount").getAsInt() == 1);

        row(list, 1).findViewById(R.id.dislike_comment).performClick();
        assertEquals("0", text(row(list, 1), R.id.like_comment));
        waitUntil(() -> comment("1402", 0).get("DislikesCount").getAsInt() == 1);
        assertEquals(0, comment("1402", 0).get("LikesCount").getAsInt());

        row(list, 1).findViewById(R.id.dislike_comment).performClick();
        waitUntil(() -> comment("1402", 0).get("DislikesCount").getAsInt() == 0);
    }

    @Test
    public void openingAPostsPhotoRecordsAView() throws Exception {
        logInAs("2");
        OLDWallActivity wall = openOldWall(3);
        row(cards(wall), 1).findViewById(R.id.extra_content).performClick();
        assertEquals(ViewPagerActivity.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
        waitUntil(() -> post("1402").has("ViewCount") && post("1402").get("ViewCount").getAsInt() == 1);
        assertEquals(1, (int) server.store().viewsBy.get("1402").get("2"));
    }
}
