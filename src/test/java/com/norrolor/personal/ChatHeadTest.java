package com.norrolor.personal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.norrolor.personal.floatingservice.ChatHeadService;
import com.norrolor.personal.helper.ServiceController;
import com.norrolor.personal.simplewebview.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The floating chat head: the menu's floating button, shown while the app is in front. */
public class ChatHeadTest extends AppTestBase {

    @Test
    public void leavingTheAppStopsTheHeadComingBackShowsItAndATapOpensItsPage() throws Exception {
        // BaseActivity keeps the app's foreground state in static flags; a new process starts with
        // them clear.
        BaseActivity.pageLogPending = false;
        BaseActivity.backPressed = false;
        Application app = RuntimeEnvironment.getApplication();
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();

        // The user leaves the app (the window loses focus, the screen stops), then comes back.
        home.windowFocusChanged(false).pause().stop();
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        home.restart().resume();
        Intent start = shadowOf(app).getNextStartedService();
        while (!start.getComponent().getClassName().equals(ChatHeadService.class.getName())) {
            start = shadowOf(app).getNextStartedService();
        }
        String media = server.store().mediaUrl;
        assertEquals(media + "live-icon.png", start.getStringExtra("image_url"));

        Robolectric.buildService(ChatHeadService.class, start).create().startCommand(0, 1);
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> windows = windowManager.getViews();
        windows.get(windows.size() - 1).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(media + "live-now.jpg", page.getStringExtra("data_url"));
    }

    @Test
    public void aSecondStartWhileTheHeadIsUpKeepsOneHeadOnScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startApp();
        // Two screens come to the front one after the other (News does so on every resume) and
        // each starts the head while it is shown.
        ServiceController.startService(app);
        ServiceController.startService(app);
        List<Intent> starts = new ArrayList<>();
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            if (start.getComponent().getClassName().equals(ChatHeadService.class.getName())) {
                starts.add(start);
            }
        }
        org.robolectric.android.controller.ServiceController<ChatHeadService> service =
                Robolectric.buildService(ChatHeadService.class, starts.get(0)).create();
        for (int i = 0; i < starts.size(); i++) {
            service.withIntent(starts.get(i)).startCommand(0, i + 1);
        }
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertEquals(1, heads(windowManager.getViews()));

        service.destroy();
        assertEquals(0, heads(windowManager.getViews()));
    }

    private static int heads(List<View> windows) {
        int heads = 0;
        for (View window : windows) {
            if (window instanceof ImageView) {
                heads++;
            }
        }
        return heads;
    }
}
