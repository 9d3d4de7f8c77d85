package com.norrolor.personal;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.polling.PollingActivity;
import com.norrolor.personal.task.TaskActivity;
import com.norrolor.personal.usermodule.UserActivity;
import com.norrolor.personal.util.ActivityIntents;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The task list: progress per user, refresh, and a task opening its screen. */
public class TaskTest extends AppTestBase {

    @Before
    public void freshServer() {
        ContestTest.restartServer();
    }

    /** Starts the app and opens the tasks the way the profile's task link does (ScreenId 22). */
    static TaskActivity openTasks() throws Exception {
        MainActivity home = startApp();
        Intent intent = ActivityIntents.createIntent(home, ScreenModel.MISSION_LAYOUT).putExtra("title_name", "Missions");
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) tasks.findViewById(R.id.expand_listview);
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        return tasks;
    }

    /** The row the list shows for a task. */
    static View task(TaskActivity tasks, String name) {
        return taskRow(tasks, name, false);
    }

    /** Taps a task the way the list reports a tap on its row. */
    static void tap(TaskActivity tasks, String name) {
        taskRow(tasks, name, true);
    }

    private static View taskRow(TaskActivity tasks, String name, boolean tap) {
        ExpandableListView list = (ExpandableListView) tasks.findViewById(R.id.expand_listview);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, list);
                if (name.equals(text(row, R.id.title))) {
                    if (tap) {
                        list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    }
                    return row;
                }
            }
        }
        throw new AssertionError("no task " + name);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tasksShowTheFansProgressRefreshAndOpenTheirScreen() throws Exception {
        ContestTest.logInAsFan();
        TaskActivity tasks = openTasks();
        assertEquals("Tasks", text(tasks.findViewById(R.id.toolbar), R.id.title));
        View checkIn = task(tasks, "Daily check-in");
        assertEquals("+ 5", text(checkIn, R.id.point));
        assertEquals("Check in once a day", text(checkIn, R.id.item));
        assertEquals("15/150", text(checkIn, R.id.count));
        assertEquals("0/100", text(task(tasks, "Fan quiz"), R.id.count));

        // Three right answers given elsewhere show after a pull.
        JsonObject mia = new JsonObject();
        mia.addProperty("TotalScore", 30);
        server.store().quizParticipants.put("2", mia);
        ContestTest.pullToRefresh(tasks.findViewById(R.id.expand_listview));
        waitUntil(() -> text(task(tasks, "Fan quiz"), R.id.count).equals("30/100"));

        tap(tasks, "Fan quiz");
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals(PollingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Polls", next.getStringExtra("title_name"));
    }

    @Test
    public void aRefusedRefreshShowsTheErrorAndStopsTheSpinner() throws Exception {
        ContestTest.logInAsFan();
        TaskActivity tasks = openTasks();
        // The session ends on the server, as a sign-out on another device does.
        server.store().logout(TokenPrefs.getUserAccessToken(tasks));
        ExpandableListView list = (ExpandableListView) tasks.findViewById(R.id.expand_listview);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        refresh.setRefreshing(true);
        ContestTest.pullToRefresh(list);
        waitUntil(() -> "Access token is invalid or has expired.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aTaskOfAScreenTheAppLacksOpensNothing() throws Exception {
        ContestTest.logInAsFan();
        TaskActivity tasks = openTasks();
        tap(tasks, "Invite a friend");
        assertNull(shadowOf(tasks).getNextStartedActivity());
    }

    @Test
    public void aGuestSeesNoProgressAndIsSentToLogInForTheQuiz() throws Exception {
        TaskActivity tasks = openTasks();
        assertEquals("0/150", text(task(tasks, "Daily check-in"), R.id.count));
        tap(tasks, "Fan quiz");
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("login_request", 0));
    }
}
