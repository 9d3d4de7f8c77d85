package com.norrolor.personal;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void launcherReachesHomeWithTheServersMenus() throws Exception {
        MainActivity home = startApp();
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertEquals(8, grid.getAdapter().getCount());
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("Profile", "Events", "Videos", "News", "Games", "Forum", "Photos", "Groups")));
    }

    @Test
    public void refusedGuestTokenKeepsTheSplashWithItsRetryToast() throws Exception {
        server.store().appKey = "another-app";
        try {
            LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            runFor(8000);
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertEquals(splash.getString(R.string.loading), ShadowToast.getTextOfLatestToast());
        } finally {
            server.store().appKey = "test-app-key";
        }
    }
}
