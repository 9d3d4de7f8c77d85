package com.norrolor.personal;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.wall.CreatePostActivity;
import com.norrolor.personal.wall.WallActivity;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WallTest extends PostTestBase {

    @Test
    public void wallListsTheCategoryRefreshesAndLoadsMore() throws Exception {
        WallActivity wall = openWall(3).get();
        ListView list = list(wall);
        assertEquals("News", ((TextView) wall.findViewById(R.id.title)).getText().toString());
        assertEquals("Tour dates announced", text(row(list, 0), R.id.title));

        for (int i = 1; i <= 15; i++) {
            JsonObject fields = new JsonObject();
            fields.addProperty("Type", 4);
            fields.addProperty("Title", "Update " + i);
            fields.addProperty("CategoryId", "105");
            server.store().addPost(fields, "1");
        }
        pullToRefresh(wall);
        waitUntil(() -> rows(list) == 15);
        assertEquals("Update 1", text(row(list, 0), R.id.title));

        list.setSelection(14);
        waitUntil(() -> rows(list) == 18);
        assertEquals("Radio show tonight", ((Post) list.getItemAtPosition(17)).Title);
    }

    @Test
    public void likeAndUnlikeFromARowAreKeptOnReload() throws Exception {
        logInAs("2");
        WallActivity wall = openWall(3).get();
        ListView list = list(wall);
        assertEquals("", ((TextView) wall.findViewById(R.id.sub_title)).getText().toString());
        assertEquals("12", text(row(list, 0), R.id.like));

        row(list, 0).findViewById(R.id.like).performClick();
        assertEquals("13", text(row(list, 0), R.id.like));
        waitUntil(() -> post("1401").get("LikesCount").getAsInt() == 13);
        pullToRefresh(wall);
        runFor(1000);
        assertEquals("13", text(row(list, 0), R.id.like));
        assertTrue(((Checkable) row(list, 0).findViewById(R.id.like)).isChecked());

        row(list, 0).findViewById(R.id.like).performClick();
        waitUntil(() -> post("1401").get("LikesCount").getAsInt() == 12);
        assertEquals("12", text(row(list, 0), R.id.like));
    }

    @Test
    public void sharingARowCountsTheShareAndShowsTheReward() throws Exception {
        logInAs("2");
        WallActivity wall = openWall(3).get();
        int coins = server.store().users.get("2").get("TotalGoldCoin").getAsInt();
        row(list(wall), 1).findViewById(R.id.share).performClick();
        waitUntil(() -> "1".equals(text(row(list(wall), 1), R.id.share)));
        assertEquals(1, post("1402").get("ShareCount").getAsInt());
        assertEquals(coins + 10, server.store().users.get("2").get("TotalGoldCoin").getAsInt());
        assertEquals(wall.getString(R.string.gold, "+10"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appOwnerCreatesAPostWithAPhotoPickedInTheGallery() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_0007.png");
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", picture);
        ForumTest.DeviceMedia.files.clear();
        ForumTest.DeviceMedia.add(picture, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Robolectric.setupContentProvider(ForumTest.DeviceMedia.class, MediaStore.AUTHORITY);
        logInAs("1");
        WallActivity wall = openWall(3).get();
        TextView create = (TextView) wall.findViewById(R.id.sub_title);
        assertEquals("Create", create.getText().toString());
        create.performClick();
        CreatePostActivity form = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(wall).getNextStartedActivity()).setup().get();
        TextView submit = (TextView) form.findViewById(R.id.sub_title);
        assertEquals(form.getResources().getColor(R.color.font_gray), submit.getCurrentTextColor());
        ((EditText) form.findViewById(R.id.edit_title)).setText("Soundcheck");
        assertEquals(form.getResources().getColor(android.R.color.white), submit.getCurrentTextColor());
        ((EditText) form.findViewById(R.id.edit_box)).setText("Two hours to go.");

        form.findViewById(R.id.add_button).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(0);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gridView1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        gallery.findViewById(android.support.v7.appcompat.R.id.action_mode_close_button).performClick();
        assertTrue(gallery.isFinishing());
        shadowOf(form).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(1, ((HListView) form.findViewById(R.id.hlistview)).getAdapter().getCount());

        submit.performClick();
        waitUntil(() -> form.isFinishing());
        JsonObject created = server.store().posts.get(server.store().posts.size() - 1);
        assertEquals("Soundcheck", created.get("Title").getAsString());
        assertEquals("Two hours to go.", created.get("Description").getAsString());
        waitUntil(() -> created.getAsJsonArray("PhotoList").size() == 1);
        pullToRefresh(wall);
        waitUntil(() -> "Soundcheck".equals(text(row(list(wall), 0), R.id.title)));
    }

    @Test
    public void aPostWithoutTitleIsRefused() throws Exception {
        logInAs("1");
        int posts = server.store().posts.size();
        WallActivity wall = openWall(3).get();
        wall.findViewById(R.id.sub_title).performClick();
        CreatePostActivity form = Robolectric.buildActivity(CreatePostActivity.class, shadowOf(wall).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.edit_box)).setText("No title here.");
        form.findViewById(R.id.sub_title).performClick();
        assertEquals(form.getString(R.string.empty), ((EditText) form.findViewById(R.id.edit_title)).getError().toString());
        runFor(1000);
        assertFalse(form.isFinishing());
        assertEquals(posts, server.store().posts.size());
    }

    @Test
    public void aRowThatShowedAVideoShowsThePhotosOfThePostItShowsNext() throws Exception {
        JsonObject video = new JsonObject();
        video.addProperty("Type", 3);
        video.addProperty("Title", "Live clip");
        video.addProperty("CategoryId", "105");
        video.add("VideoList", new Gson().toJsonTree(List.of(Map.of("VideoId", "9", "Title", "Live clip",
                "ThumbnailUrl", server.store().mediaUrl + "clip.jpg", "Mp4Url", server.store().mediaUrl + "clip.mp4"))));
        server.store().addPost(video, "1");
        WallActivity wall = openWall(4).get();
        ListView list = list(wall);
        assertEquals("Live clip", text(row(list, 0), R.id.title));

        JsonObject photos = new JsonObject();
        photos.addProperty("Type", 2);
        photos.addProperty("Title", "Backstage");
        photos.addProperty("CategoryId", "105");
        photos.add("PhotoList", new Gson().toJsonTree(List.of(Map.of("PhotoId", "91", "ImageUrl", server.store().mediaUrl + "b1.jpg"),
                Map.of("PhotoId", "92", "ImageUrl", server.store().mediaUrl + "b2.jpg"))));
        server.store().addPost(photos, "1").addProperty("CreateDate", "2030-01-01T00:00:00Z");
        pullToRefresh(wall);
        waitUntil(() -> rows(list) == 5);
        HListView strip = (HListView) row(list, 0).findViewById(R.id.hlist_view);
        assertEquals("Backstage", text(row(list, 0), R.id.title));
        assertEquals(2, strip.getAdapter().getCount());
        assertTrue(strip.getAdapter().getItem(0) instanceof Photo);
    }

    @Test
    public void theFirstPageComesFromTheCacheWhenTheServerRefuses() throws Exception {
        logInAs("2");
        Intent tile = openTile("News");
        ActivityController<WallActivity> first = Robolectric.buildActivity(WallActivity.class, tile).setup();
        waitUntil(() -> rows(list(first.get())) == 3);
        runFor(500);
        first.pause().stop().destroy();

        server.store().tokens.clear();
        WallActivity wall = Robolectric.buildActivity(WallActivity.class, tile).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(3, rows(list(wall)));
        assertEquals("Tour dates announced", text(row(list(wall), 0), R.id.title));
    }
}
