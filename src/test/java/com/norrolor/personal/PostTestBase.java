package com.norrolor.personal;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrolor.personal.wall.WallActivity;
import com.norrolor.personal.widget.IconTextButton;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Screens of posts and comments: opening them from the home tiles, reading their rows. The server's
 * posts, comments, likes, shares, views and users are put back after each test.
 */
public abstract class PostTestBase extends AppTestBase {

    private final List<JsonObject> savedPosts = new ArrayList<>();
    private final Map<String, List<JsonObject>> savedComments = new HashMap<>();
    private final Map<String, JsonObject> savedUsers = new HashMap<>();
    private final List<Map<String, Set<String>>> savedSets = new ArrayList<>();
    private final List<Map<String, Map<String, Integer>>> savedCounts = new ArrayList<>();

    @Before
    public void saveServerState() {
        stubserver.Store store = server.store();
        for (JsonObject post : store.posts) {
            savedPosts.add(post.deepCopy());
        }
        for (Map.Entry<String, List<JsonObject>> e : store.comments.entrySet()) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject c : e.getValue()) {
                copy.add(c.deepCopy());
            }
            savedComments.put(e.getKey(), copy);
        }
        for (Map.Entry<String, JsonObject> e : store.users.entrySet()) {
            savedUsers.put(e.getKey(), e.getValue().deepCopy());
        }
        for (Map<String, Set<String>> sets : List.of(store.likedBy, store.dislikedBy)) {
            Map<String, Set<String>> copy = new HashMap<>();
            sets.forEach((k, v) -> copy.put(k, new HashSet<>(v)));
            savedSets.add(copy);
        }
        for (Map<String, Map<String, Integer>> counts : List.of(store.sharesBy, store.viewsBy)) {
            Map<String, Map<String, Integer>> copy = new HashMap<>();
            counts.forEach((k, v) -> copy.put(k, new HashMap<>(v)));
            savedCounts.add(copy);
        }
    }

    @After
    public void restoreServerState() {
        stubserver.Store store = server.store();
        synchronized (store) {
            store.posts.clear();
            store.posts.addAll(savedPosts);
            store.comments.clear();
            store.comments.putAll(savedComments);
            store.users.putAll(savedUsers);
            store.likedBy.clear();
            store.likedBy.putAll(savedSets.get(0));
            store.dislikedBy.clear();
            store.dislikedBy.putAll(savedSets.get(1));
            store.sharesBy.clear();
            store.sharesBy.putAll(savedCounts.get(0));
            store.viewsBy.clear();
            store.viewsBy.putAll(savedCounts.get(1));
        }
    }

    /** Opens the News wall and waits for its first page of n rows. */
    static ActivityController<WallActivity> openWall(int n) throws Exception {
        ActivityController<WallActivity> wall = Robolectric.buildActivity(WallActivity.class, openTile("News")).setup();
        ListView list = list(wall.get());
        waitUntil(() -> rows(list) == n);
        return wall;
    }

    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.list_view);
    }

    /** Rows shown, headers and the load-more footer not counted. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }

    /** The view on screen at the given list position (headers included), scrolled to if need be. */
    static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // lets a pending layout pass bind the rows
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The text of a TextView, or of an IconTextButton's label. */
    static String text(View row, int id) {
        View view = row.findViewById(id);
        return (view instanceof IconTextButton ? ((IconTextButton) view).getTextView() : (TextView) view).getText().toString();
    }

    /** Pull to refresh, as the swipe gesture ends: the layout's refresh listener runs. */
    static void pullToRefresh(Activity activity) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) activity.findViewById(R.id.pull_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static JsonObject post(String postId) {
        return server.store().findPostOrSubPost(postId);
    }
}
