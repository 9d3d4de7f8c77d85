package com.norrolor.personal;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.postdetail.PostDetailActivity;
import com.norrolor.personal.video.OldVideoGalleryActivity;
import com.norrolor.personal.video.VideoGalleryActivity;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.norrolor.personal.util.PreferenceUtil;
import com.norrolor.videoplayer.PlayVideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends PostTestBase {

    static VideoGalleryActivity openVideos(int n) throws Exception {
        Intent intent = openTile("Videos");
        assertEquals(VideoGalleryActivity.class.getName(), intent.getComponent().getClassName());
        VideoGalleryActivity videos = Robolectric.buildActivity(VideoGalleryActivity.class, intent).setup().get();
        waitUntil(() -> rows(list(videos)) == n);
        return videos;
    }

    @Test
    public void galleryListsTheCategoryRefreshesAndLoadsMore() throws Exception {
        VideoGalleryActivity videos = openVideos(2);
        ListView list = list(videos);
        assertEquals("Videos", ((TextView) videos.findViewById(R.id.title)).getText().toString());
        assertEquals("Midnight Lights", text(row(list, 0), R.id.title));

        addClips(15);
        pullToRefresh(videos);
        waitUntil(() -> rows(list) == 15);
        list.setSelection(14);
        waitUntil(() -> rows(list) == 17);
        assertEquals("Live at the Lighthouse", ((Post) list.getItemAtPosition(16)).Title);
    }

    @Test
    public void oldGalleryDropsTheLoadingRowWhenTheLastFullPageWasTheEnd() throws Exception {
        addClips(14);
        ListView list = oldList(openOldGallery(8));
        list.setSelection(7);
        waitUntil(() -> rows(list) == 16);
        View loading = list.findViewById(R.id.load_more_progressBar);
        list.setSelection(15);
        runFor(2000);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(16, rows(list));
    }

    @Test
    public void likeShareAndDetailFromATile() throws Exception {
        logInAs("2");
        VideoGalleryActivity videos = openVideos(2);
        ListView list = list(videos);
        row(list, 0).findViewById(R.id.like).performClick();
        assertEquals("1", text(row(list, 0), R.id.like));
        waitUntil(() -> post("1201").has("LikesCount") && post("1201").get("LikesCount").getAsInt() == 1);

        row(list, 0).findViewById(R.id.share).performClick();
        waitUntil(() -> "1".equals(text(row(list, 0), R.id.share)));
        assertEquals(1, post("1201").get("ShareCount").getAsInt());

        row(list, 0).findViewById(R.id.comment).performClick();
        Intent next = shadowOf(videos).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Taps play on the first tile and opens the player screen it starts. */
    static PlayVideoActivity playFirstVideo() throws Exception {
        VideoGalleryActivity videos = openVideos(2);
        row(list(videos), 0).findViewById(R.id.play).performClick();
        Intent next = shadowOf(videos).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PlayVideoActivity.class, next).setup().get();
    }

    @Test
    public void playerOpensFromATileTogglesPlaybackAndExits() throws Exception {
        PlayVideoActivity player = playFirstVideo();
        View controls = player.findViewById(R.id.ep_player_layout);
        assertEquals(View.GONE, controls.getVisibility());
        player.findViewById(R.id.ep_root).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 400, 0));
        assertEquals(View.VISIBLE, controls.getVisibility());
        ImageView play = (ImageView) player.findViewById(R.id.ep_play);
        assertEquals(R.drawable.pause_btn_small, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.play_btn_small, shadowOf(play.getDrawable()).getCreatedFromResId());

        player.findViewById(R.id.ep_expand).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void wifiOnlySettingAsksBeforePlayingOffWifi() throws Exception {
        PreferenceUtil.putValue(RuntimeEnvironment.getApplication(), "PLAY_VIDEO_VIA_WIFI_ONLY", true);
        PlayVideoActivity player = playFirstVideo();
        FrameLayout container = (FrameLayout) player.findViewById(R.id.frameLayout);
        assertEquals(2, container.getChildCount());
        container.getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(player.getString(R.string.confirm_watch_video_without_wifi), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertFalse(player.isFinishing());
    }

    /** The old gallery, started by intent with the extras the Videos tile gives; waits for n rows. */
    static OldVideoGalleryActivity openOldGallery(int n) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldVideoGalleryActivity.class).putExtras(openTile("Videos"));
        OldVideoGalleryActivity gallery = Robolectric.buildActivity(OldVideoGalleryActivity.class, intent).setup().get();
        waitUntil(() -> rows(oldList(gallery)) == n);
        return gallery;
    }

    static ListView oldList(OldVideoGalleryActivity gallery) {
        return (ListView) gallery.findViewById(R.id.listView1);
    }

    @Test
    public void oldGalleryListsTheCategoryAndLikesAVideo() throws Exception {
        logInAs("2");
        OldVideoGalleryActivity gallery = openOldGallery(2);
        ListView list = oldList(gallery);
        View banner = ((FrameLayout) gallery.findViewById(R.id.adsLayout)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("Midnight Lights (official video)", text(row(list, 0), R.id.label_one));
        assertEquals("Live at the Lighthouse", text(row(list, 1), R.id.label_one));

        row(list, 0).findViewById(R.id.like_post).performClick();
        assertEquals("1", text(row(list, 0), R.id.like_post));
        waitUntil(() -> post("1201").has("LikesCount") && post("1201").get("LikesCount").getAsInt() == 1);
        assertTrue(server.store().likedBy.get("1201").contains("2"));
    }

    @Test
    public void playingTheVideoInACommentHeaderRecordsAView() throws Exception {
        logInAs("2");
        JsonObject fields = new JsonObject();
        fields.addProperty("Type", 3);
        fields.addProperty("Title", "Soundcheck");
        fields.addProperty("CategoryId", "102");
        fields.add("VideoList", new Gson().fromJson("[{\"VideoId\": \"9\", \"Mp4Url\": \"" + server.store().mediaUrl + "clip.mp4\"}]", JsonArray.class));
        String postId = server.store().addPost(fields, "1").get("PostId").getAsString();
        OldVideoGalleryActivity gallery = openOldGallery(3);
        row(oldList(gallery), 0).performClick();
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();

        comments.findViewById(R.id.ep_root).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        assertEquals(R.drawable.pause_btn_small, shadowOf(((ImageView) comments.findViewById(R.id.ep_play)).getDrawable()).getCreatedFromResId());
        waitUntil(() -> post(postId).has("ViewCount") && post(postId).get("ViewCount").getAsInt() == 1);
        assertEquals(1, (int) server.store().viewsBy.get(postId).get("2"));
    }

    private void addClips(int count) {
        for (int i = 1; i <= count; i++) {
            JsonObject fields = new JsonObject();
            fields.addProperty("Type", 3);
            fields.addProperty("Title", "Clip " + i);
            fields.addProperty("CategoryId", "102");
            fields.add("VideoList", new Gson().fromJson("[{\"VideoId\": \"c" + i + "\", \"Title\": \"Clip " + i + "\", \"Mp4Url\": \""
                    + server.store().mediaUrl + "clip.mp4\"}]", JsonArray.class));
            server.store().addPost(fields, "1");
        }
    }
}
