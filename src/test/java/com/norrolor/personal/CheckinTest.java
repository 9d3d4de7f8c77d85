package com.norrolor.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.personal.checking.CheckingActivity;
import com.norrolor.personal.usermodule.UserActivity;
import com.norrolor.personal.util.ActivityIntents;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import hirondelle.date4j.DateTime;
import stubserver.CheckinRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CheckinTest extends AppTestBase {

    /** Opens the check-in screen with the intent the app builds for screen 19 (login check included). */
    private static CheckingActivity openCheckin(MainActivity home, String userId) throws Exception {
        logInAs(userId);
        Intent intent = ActivityIntents.createIntent(home, ScreenModel.CHECK_IN_LAYOUT);
        intent.putExtra("title_name", "Daily Check-in");
        assertEquals(CheckingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CheckingActivity.class, intent).setup().get();
    }

    /** The days (yyyy-MM-dd) whose calendar cell shows the check-in icon, on any month page. */
    private static Set<String> markedDays(Activity activity) {
        Set<String> days = new HashSet<>();
        collectMarked(activity.getWindow().getDecorView(), days);
        return days;
    }

    private static void collectMarked(View view, Set<String> days) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getChildCount(); i++) {
                View icon = grid.getChildAt(i).findViewById(R.id.image_view_special);
                if (icon != null && icon.getVisibility() == View.VISIBLE) {
                    days.add(((DateTime) grid.getItemAtPosition(grid.getFirstVisiblePosition() + i)).format("YYYY-MM-DD"));
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectMarked(((ViewGroup) view).getChildAt(i), days);
            }
        }
    }

    @Test
    public void calendarMarksTheConsecutiveCheckinDays() throws Exception {
        MainActivity home = startApp();
        // a guest is sent to log in first
        assertEquals(UserActivity.class.getName(), ActivityIntents.createIntent(home, ScreenModel.CHECK_IN_LAYOUT).getComponent().getClassName());
        CheckingActivity activity = openCheckin(home, "2");
        LocalDate today = LocalDate.now();
        waitUntil(() -> markedDays(activity).contains(today.minusDays(1).toString()));
        Set<String> marked = markedDays(activity);
        assertTrue(marked.contains(today.minusDays(3).toString()));
        assertTrue(marked.contains(today.minusDays(2).toString()));
        assertEquals("Daily Check-in", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void checkingInMarksTodayAndCreditsTheRewardOncePerDay() throws Exception {
        CheckingActivity activity = openCheckin(startApp(), "2");
        String today = LocalDate.now().toString();
        activity.findViewById(R.id.checkin).performClick();
        waitUntil(() -> markedDays(activity).contains(today));
        assertEquals(activity.getString(R.string.checkin_success), ShadowToast.getTextOfLatestToast());
        // the fourth day in a row earns four days' worth
        assertEquals(120 + 4 * CheckinRoutes.GOLD_PER_DAY, server.store().users.get("2").get("TotalGoldCoin").getAsInt());

        activity.findViewById(R.id.checkin).performClick();
        waitUntil(() -> "You have already checked in today.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120 + 4 * CheckinRoutes.GOLD_PER_DAY, server.store().users.get("2").get("TotalGoldCoin").getAsInt());
    }

    @Test
    public void historyListsThisMonthsRewards() throws Exception {
        CheckinRoutes.checkIn(server.store(), "1", LocalDate.now());
        CheckingActivity activity = openCheckin(startApp(), "1");
        activity.findViewById(R.id.sub_title).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1)).getChildCount() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View newest = ((ListView) dialog.findViewById(R.id.listView1)).getChildAt(0);
        assertEquals(String.valueOf(CheckinRoutes.GOLD_PER_DAY), ((TextView) newest.findViewById(R.id.gold)).getText().toString());
        assertEquals(LocalDate.now().toString(), ((TextView) newest.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void anExpiredSessionShowsTheServersErrorOnCalendarAndHistory() throws Exception {
        MainActivity home = startApp();
        server.store().tokens.remove(logInAs("2"));
        CheckingActivity activity = Robolectric.buildActivity(CheckingActivity.class, ActivityIntents.createIntent(home, ScreenModel.CHECK_IN_LAYOUT)).setup().get();
        waitUntil(() -> "Access token is invalid or has expired.".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        activity.findViewById(R.id.sub_title).performClick();
        waitUntil(() -> "Access token is invalid or has expired.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
