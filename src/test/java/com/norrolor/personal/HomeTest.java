package com.norrolor.personal;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.norrolor.personal.wall.WallActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    @Test
    public void tileOpensTheScreenActivityIntentsNames() throws Exception {
        MainActivity home = startApp();
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("News".equals(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("News", next.getStringExtra("title_name"));
    }

    @Test
    public void noUpdateDialogForTheSameVersion() throws Exception {
        startApp();
        runFor(2000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateDialogForANewerVersion() throws Exception {
        server.store().appVersion = "99";
        try {
            startApp();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.new_title), title.getText().toString());
        } finally {
            server.store().appVersion = "1";
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity home = startApp();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.presse_back_again), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
