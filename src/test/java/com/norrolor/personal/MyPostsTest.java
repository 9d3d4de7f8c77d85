package com.norrolor.personal;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.norrolor.personal.postdetail.PostDetailActivity;
import com.norrolor.personal.usermodule.UserActivity;

import org.junit.Test;

import static com.norrolor.personal.ProfileTest.openMePageAs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user's tagged comments and own posts, from the "Me" page. */
public class MyPostsTest extends AppTestBase {

    @Test
    public void commentsThatTagMeAreListedAndOpenTheirPost() throws Exception {
        JsonArray tagged = new JsonArray();
        tagged.add("2");
        server.store().comments.computeIfAbsent("1302", k -> new java.util.ArrayList<>())
                .add(0, server.store().newComment("1", "Mia, see you at the signing!", tagged));
        UserActivity me = openMePageAs("2");
        waitUntil(() -> "1".equals(ProfileTest.text(me, R.id.profile_me_count)));
        me.findViewById(R.id.tag_me_layout).performClick();
        runFor(300);
        ListView list = (ListView) me.findViewById(R.id.list_view);
        waitUntil(() -> list.getCount() - list.getFooterViewsCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView comment = (TextView) list.getChildAt(0).findViewById(R.id.text_view_comment);
        assertEquals("Mia, see you at the signing!", comment.getText().toString());
        assertEquals("Album signing", text(list.getChildAt(0), R.id.text_view_post_title));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(me).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        PostDetailActivity post = org.robolectric.Robolectric.buildActivity(PostDetailActivity.class, detail).create().get();
        assertEquals("Album signing", text(post.findViewById(R.id.toolbar), R.id.title));
    }

    @Test
    public void myPostsAreListedAndCanBeLikedUnlikedAndShared() throws Exception {
        UserActivity me = openMePageAs("1");
        me.findViewById(R.id.post_layout).performClick();
        runFor(300);
        ListView list = (ListView) me.findViewById(R.id.list_view);
        waitUntil(() -> list.getCount() - list.getFooterViewsCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        com.norrolor.melritix.basemodule.model.Post first = (com.norrolor.melritix.basemodule.model.Post) list.getItemAtPosition(0);
        assertEquals(first.Title, text(list.getChildAt(0), R.id.title));
        list.getChildAt(0).findViewById(R.id.like).performClick();
        waitUntil(() -> server.store().likedBy.getOrDefault(first.PostId, java.util.Collections.emptySet()).contains("1"));
        list.getChildAt(0).findViewById(R.id.like).performClick();
        waitUntil(() -> !server.store().likedBy.get(first.PostId).contains("1"));
        list.getChildAt(0).findViewById(R.id.share).performClick();
        waitUntil(() -> me.getString(R.string.toast_message_share_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().findPost(first.PostId).get("ShareCount").getAsInt());
    }

    static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
