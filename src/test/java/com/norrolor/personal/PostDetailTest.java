package com.norrolor.personal;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolor.personal.postdetail.PostDetailActivity;
import com.norrolor.personal.wall.WallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostDetailTest extends PostTestBase {

    /** Taps the wall row at position and waits for the detail screen's first comment rows. */
    static ActivityController<PostDetailActivity> openDetail(ActivityController<WallActivity> wall, int position, int commentRows) throws Exception {
        ListView rows = list(wall.get());
        rows.performItemClick(row(rows, position), position, position);
        wall.pause().stop();
        ActivityController<PostDetailActivity> detail = Robolectric.buildActivity(PostDetailActivity.class,
                shadowOf(wall.get()).getNextStartedActivity()).setup();
        waitUntil(() -> rows(list(detail.get())) == commentRows);
        return detail;
    }

    static View header(PostDetailActivity detail) {
        return row(list(detail), 0);
    }

    static List<JsonObject> comments(String postId) {
        return server.store().comments.get(postId);
    }

    /** Picks the item with the given text in the latest dialog's list. */
    static void choose(String item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (item.equals(items.getItemAtPosition(i))) {
                shadowOf(items).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    @Test
    public void aRowOpensThePostWithItsCommentsAndReplies() throws Exception {
        logInAs("2");
        PostDetailActivity detail = openDetail(openWall(3), 1, 2).get();
        ListView list = list(detail);
        assertEquals("Thank you, Porto!", text(header(detail), R.id.title));
        assertEquals("By Lina", text(header(detail), R.id.desc));
        assertEquals("1 comments", text(header(detail), R.id.comment_count));
        assertEquals("Thank you all for coming!", text(row(list, 1), R.id.desc));
        assertEquals("Best night ever", text(row(list, 2), R.id.desc));
    }

    @Test
    public void aCommentWithAMentionIsPostedRewardedAndCounted() throws Exception {
        logInAs("2");
        PostDetailActivity detail = openDetail(openWall(3), 1, 2).get();
        ListView list = list(detail);
        row(list, 1).findViewById(R.id.name).performClick();
        EditText box = (EditText) detail.findViewById(R.id.edit_comment);
        box.append("see you in Lisbon");
        detail.findViewById(R.id.btn_submit).performClick();

        waitUntil(() -> rows(list) == 3);
        assertTrue(text(row(list, 1), R.id.desc).endsWith("see you in Lisbon"));
        assertEquals("", box.getText().toString());
        assertEquals("2 comments", text(header(detail), R.id.comment_count));
        assertEquals(detail.getString(R.string.gold, "+5"), ShadowToast.getTextOfLatestToast());
        JsonArray tagged = comments("1402").get(0).getAsJsonArray("UserTagList");
        assertEquals("1", tagged.get(0).getAsString());
    }

    @Test
    public void aReplyIsAddedAtTheEndOfItsThread() throws Exception {
        logInAs("2");
        PostDetailActivity detail = openDetail(openWall(3), 1, 2).get();
        ListView list = list(detail);
        row(list, 1).findViewById(R.id.reply).performClick();
        choose("Reply");
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_email)).setText("Encore!");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> rows(list) == 3);
        assertEquals("Encore!", text(row(list, 3), R.id.desc));
        assertEquals(2, comments("1402").get(0).getAsJsonArray("SubCommentList").size());
    }

    @Test
    public void theAuthorDeletesOwnCommentAndOwnReply() throws Exception {
        logInAs("2");
        ActivityController<WallActivity> wall = openWall(3);
        PostDetailActivity detail = openDetail(wall, 1, 2).get();
        ListView list = list(detail);
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 2), 2, 2);
        choose("Remove comment");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list) == 1);
        waitUntil(() -> comments("1402").get(0).getAsJsonArray("SubCommentList").size() == 0);

        detail = openDetail(wall.restart().resume(), 2, 2).get();
        ListView list2 = list(detail);
        list2.getOnItemLongClickListener().onItemLongClick(list2, row(list2, 1), 1, 1);
        choose("Remove comment");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list2) == 0);
        assertEquals("0 comments", text(header(detail), R.id.comment_count));
        waitUntil(() -> comments("1403").isEmpty());
        assertEquals(0, post("1403").get("CommentsCount").getAsInt());
    }

    @Test
    public void likeAndShareFromTheHeaderShowOnTheWallRowOnReturn() throws Exception {
        logInAs("2");
        ActivityController<WallActivity> wall = openWall(3);
        ActivityController<PostDetailActivity> detail = openDetail(wall, 2, 2);
        header(detail.get()).findViewById(R.id.like).performClick();
        assertEquals("6", text(header(detail.get()), R.id.like));
        header(detail.get()).findViewById(R.id.share).performClick();
        waitUntil(() -> "1".equals(text(header(detail.get()), R.id.share)));
        assertEquals(detail.get().getString(R.string.gold, "+10"), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> post("1403").get("LikesCount").getAsInt() == 6);
        assertEquals(1, post("1403").get("ShareCount").getAsInt());

        detail.pause().stop().destroy();
        wall.restart().resume();
        ListView list = list(wall.get());
        assertEquals("6", text(row(list, 2), R.id.like));
        assertEquals("1", text(row(list, 2), R.id.share));
    }

    @Test
    public void commentsComeInPagesOf15TopLevelCommentsWithTheirReplies() throws Exception {
        logInAs("2");
        List<JsonObject> list1401 = new java.util.ArrayList<>();
        for (int i = 16; i >= 1; i--) {
            list1401.add(server.store().newComment("1", "Comment " + i, new JsonArray()));
        }
        list1401.get(0).getAsJsonArray("SubCommentList").add(server.store().newComment("2", "Reply", new JsonArray()));
        server.store().comments.put("1401", list1401);

        PostDetailActivity detail = openDetail(openWall(3), 0, 16).get();
        ListView list = list(detail);
        list.setSelection(16);
        waitUntil(() -> rows(list) == 17);
        assertEquals("Comment 1", text(row(list, 17), R.id.desc));
    }
}
