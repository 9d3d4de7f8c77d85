package com.norrolor.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.google.gson.Gson;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.ion.Ion;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the server stand-in for each test class on the port the app's settings name, and drives the
 * main looper until the app's network callbacks have run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = new StubServer(StubServer.DEFAULT_PORT);
        server.start();
    }

    /**
     * Each test gets a new Application, but the app's module holders and caches are static and keep
     * the previous test's context: cleared here, as a new process would have them.
     */
    @Before
    public void clearProcessState() throws Exception {
        for (String holder : new String[] {"com.norrolor.melritix.usermodule.AppContext", "com.norrolor.melritix.AppRuntime",
                "com.norrolor.melritix.post.PostModule", "com.norrolor.melritix.appmodule.AppModule", "com.melritix.norrolor.polling.PollingModule",
                "com.melritix.norrolor.core.ProductModule", "com.melritix.norrolor.context.AppContext", "com.umeng.App",
                "com.norrolor.melritix.support.AboutMeCache", "com.norrolor.personal.menu.cache.MenuCache",
                "com.norrolor.melritix.usermodule.util.UserCache", "de.greenrobot.event.EventBus", "com.bumptech.glide.Glide",
                "com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper"}) {
            for (Field field : Class.forName(holder).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && !field.getType().isPrimitive() && field.getType() != String.class) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // The share helper keeps the last screen's share listeners in static fields.
        for (String name : new String[] {"c", "d"}) {
            Field field = Class.forName("com.umeng.b.e_2").getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Lets answers still on their way land while this test's screens exist, not in the next test. */
    @After
    public void drainPendingAnswers() throws Exception {
        runFor(1500);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Idles the main looper, moving its clock 100 ms a turn, until the condition holds (60 s at most). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not reached");
            }
            step();
        }
    }

    /** Taps the home tile with the given name; returns the intent it starts. */
    protected static Intent tapTile(MainActivity home, String name) {
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Menu menu = (Menu) grid.getAdapter().getItem(i);
            if (menu != null && name.equals(menu.Name)) {
                grid.performItemClick(null, i, i);
            }
        }
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the app and taps the home tile with the given name; returns the intent it starts. */
    static Intent openTile(String name) throws Exception {
        return tapTile(startApp(), name);
    }

    /** Lets the app run for the given simulated time, giving its network calls real time to answer. */
    protected static void runFor(int millis) throws Exception {
        for (int i = 0; i < millis / 100; i++) {
            step();
        }
    }

    /**
     * Moves the main looper's clock 100 ms and gives the network 20 ms of real time. Ion's network
     * thread is woken too: its selector can miss the wake-up of a request queued from another
     * thread, which then sits until Ion's 30 s timeout without reaching the server.
     */
    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AsyncServer ion = Ion.getDefault(RuntimeEnvironment.getApplication()).getServer();
        if (ion.isRunning()) {
            ion.post(() -> { });
        }
        Thread.sleep(20);
    }

    /**
     * Signs in a seeded account the way a login leaves the app on a device that has run it before:
     * server-issued guest and user tokens in TokenPrefs and the user in UserCache. Returns the user token.
     */
    protected static String logInAs(String userId) {
        Context context = RuntimeEnvironment.getApplication();
        String token = server.store().issueToken(userId);
        AppUser user = new Gson().fromJson(server.store().publicUser(userId), AppUser.class);
        user.AccessToken = token;
        TokenPrefs.setAccessToken(context, server.store().issueToken(null));
        TokenPrefs.setUserAccessToken(context, token);
        UserCache.setUser(context, user);
        return token;
    }

    /** Launches the launcher and returns the home screen it opens. */
    protected static MainActivity startApp() throws Exception {
        final LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
