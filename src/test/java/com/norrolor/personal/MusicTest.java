package com.norrolor.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.personal.controller.MediaPlayerService;
import com.norrolor.personal.controller.MusicBackgroundService;
import com.norrolor.personal.home.view.MusicPlayerView;
import com.norrolor.personal.task.TaskActivity;
import com.norrolor.personal.util.ActivityIntents;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MusicTest extends PostTestBase {

    @Test
    public void musicScreenListsCategoriesAndSongsAndPlaysATappedSong() throws Exception {
        // Screen 5 has no home tile (MenuGrid shows only the screens it has icons for): its route is
        // a task row, which hands on the extras of the screen's menu.
        TaskActivity tasks = TaskTest.openTasks();
        TaskTest.tap(tasks, "Play a song");
        Intent intent = shadowOf(tasks).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), intent.getComponent().getClassName());
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        HListView categories = (HListView) music.findViewById(R.id.hlistview);
        ListView songs = (ListView) music.findViewById(R.id.listview);
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);
        assertEquals("1.Midnight Lights", text(row(songs, 0), R.id.label_one));

        categories.performItemClick(categories.getChildAt(1), 1, 1);
        assertEquals(2, songs.getAdapter().getCount());
        assertEquals("1.Harbor Song", text(row(songs, 0), R.id.label_one));

        songs.performItemClick(row(songs, 1), 1, 1);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicBackgroundService.class.getName(), play.getComponent().getClassName());
        assertEquals("com.norrolor.personal.action.PLAY", play.getAction());
    }

    @Test
    public void headerPlayButtonBeforeAnySongWasStartedLeavesTheScreenUp() throws Exception {
        MainActivity home = startApp();
        TextView title = (TextView) home.findViewById(R.id.music_player_view).findViewById(R.id.title);
        waitUntil(() -> "Midnight Lights".equals(title.getText().toString()));
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class,
                ActivityIntents.createIntent(home, ScreenModel.MUSIC_VIEW_LAYOUT).putExtra("title_name", "Music")).setup().get();

        ImageView playPause = (ImageView) music.findViewById(R.id.img2);
        playPause.performClick();
        assertEquals(R.drawable.btn_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }

    /** Every media URL plays for a minute, prepared at once; the players made are collected. */
    static List<ShadowMediaPlayer> mediaPlays() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    /** Touch events along x, a tenth of a second apart, as one gesture. */
    static void gesture(View view, float... xs) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100 * i, action, xs[i], 20, 0));
        }
    }

    static int playIcon(MusicPlayerView panel) {
        return shadowOf(((ImageView) panel.findViewById(R.id.play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeMusicPanelPlaysPausesSkipsAndIsSwipedAwayAndBack() throws Exception {
        List<ShadowMediaPlayer> players = mediaPlays();
        MainActivity home = startApp();
        MusicPlayerView panel = (MusicPlayerView) home.findViewById(R.id.music_player_view);
        TextView title = (TextView) panel.findViewById(R.id.title);
        waitUntil(() -> "Midnight Lights".equals(title.getText().toString()));
        runFor(1000); // the reload in onStart hands the panel its songs once more

        View circle = panel.findViewById(R.id.seek_bar);
        gesture(circle, 30, 30);
        runFor(500);
        ServiceController<MusicBackgroundService> service = Robolectric.buildService(MusicBackgroundService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        runFor(200);
        ShadowMediaPlayer player = players.get(0);
        assertEquals(DataSource.toDataSource(server.store().mediaUrl + "midnight-lights.mp3"), player.getDataSource());
        assertTrue(player.isReallyPlaying());
        assertEquals(R.drawable.pause_btn, playIcon(panel));

        gesture(circle, 30, 30);
        runFor(500);
        assertFalse(player.isReallyPlaying());
        assertEquals(R.drawable.play_btn, playIcon(panel));

        panel.findViewById(R.id.next_layout).performClick();
        assertEquals("Paper Boats", title.getText().toString());
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        runFor(200);
        assertEquals(DataSource.toDataSource(server.store().mediaUrl + "paper-boats.mp3"), player.getDataSource());
        assertTrue(player.isReallyPlaying());
        service.destroy();

        gesture(panel, 150, 250, 300);
        assertEquals(View.GONE, panel.getVisibility());
        View toggle = home.findViewById(R.id.image_button);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, toggle.getVisibility());
    }

    @Test
    public void mediaPlayerServicePlaysTheUriOfItsIntentAndReleasesThePlayerAtTheEnd() throws Exception {
        List<ShadowMediaPlayer> players = mediaPlays();
        String url = server.store().mediaUrl + "harbor-song.mp3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerService.class)
                .setAction("com.norrolor.personal.controller.action.PLAY").setData(Uri.parse(url));
        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class, intent).create().startCommand(0, 1);
        runFor(200);
        ShadowMediaPlayer player = players.get(0);
        assertEquals(DataSource.toDataSource(url), player.getDataSource());
        assertTrue(player.isReallyPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        service.destroy();
    }

    @Test
    public void mediaPlayerServicePlaysTheNextUriAfterTheFirstEnded() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A released player refuses every call, as on a device.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
        String first = server.store().mediaUrl + "harbor-song.mp3";
        String second = server.store().mediaUrl + "paper-boats.mp3";
        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaPlayerService.class)
                        .setAction("com.norrolor.personal.controller.action.PLAY").setData(Uri.parse(first))).create().startCommand(0, 1);
        runFor(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        service.withIntent(new Intent(RuntimeEnvironment.getApplication(), MediaPlayerService.class)
                .setAction("com.norrolor.personal.controller.action.PLAY").setData(Uri.parse(second))).startCommand(0, 2);
        runFor(200);
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(second), player.getDataSource());
        assertTrue(player.isReallyPlaying());
        service.destroy();
    }
}
