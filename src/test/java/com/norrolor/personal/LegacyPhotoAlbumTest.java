package com.norrolor.personal;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older album screens: album squares → album detail with a thumbnail strip; one photo full screen. */
public class LegacyPhotoAlbumTest extends PostTestBase {

    static int count(String postId, String field) {
        return post(postId).has(field) ? post(postId).get(field).getAsInt() : 0;
    }

    /** Opens the album list and the album of the given square (R.id.layout1, layout2, ...). */
    static PhotoAlbumDetailActivity2 openAlbum(int square) throws Exception {
        Intent intent = openTile("Photos").setClass(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class);
        PhotoAlbumActivity albums = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        ListView list = (ListView) albums.findViewById(R.id.listview);
        waitUntil(() -> rows(list) == 1);
        row(list, 0).findViewById(square).performClick();
        return Robolectric.buildActivity(PhotoAlbumDetailActivity2.class, shadowOf(albums).getNextStartedActivity()).setup().get();
    }

    /** Taps the large image: the file of the photo that the full-screen pager opens at. */
    static String photoThePagerOpens(PhotoAlbumDetailActivity2 detail) {
        detail.findViewById(R.id.img).performClick();
        Intent pager = shadowOf(detail).getNextStartedActivity();
        JsonArray photos = JsonParser.parseString(pager.getStringExtra("extras")).getAsJsonArray();
        String url = photos.get(pager.getIntExtra("position", -1)).getAsJsonObject().get("ImageUrl").getAsString();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Test
    public void anAlbumSquareOpensItsPhotosWhereOneIsLikedAndShared() throws Exception {
        logInAs("2");
        PhotoAlbumDetailActivity2 detail = openAlbum(R.id.layout1);
        assertEquals("Backstage in Porto", ((TextView) detail.getSupportActionBar().getCustomView().findViewById(R.id.label_one)).getText().toString());

        HListView thumbnails = (HListView) detail.findViewById(R.id.hlistview);
        assertEquals(3, thumbnails.getAdapter().getCount());
        thumbnails.performItemClick(null, 1, 1);
        waitUntil(() -> "0".equals(text(detail.getWindow().getDecorView(), R.id.like_post)));
        detail.findViewById(R.id.like_post).performClick();
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.like_post));
        waitUntil(() -> count("11012", "LikesCount") == 1);

        detail.findViewById(R.id.share_post).performClick();
        waitUntil(() -> count("11012", "ShareCount") == 1);
        waitUntil(() -> "1".equals(text(detail.getWindow().getDecorView(), R.id.share_post)));
        assertEquals(detail.getString(R.string.gold, "+10"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlbumWithFewerPhotosOpensAfterALaterPhotoOfAnotherWasShown() throws Exception {
        Intent intent = openTile("Photos").setClass(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class);
        PhotoAlbumActivity albums = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        ListView list = (ListView) albums.findViewById(R.id.listview);
        waitUntil(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.layout1).performClick();
        PhotoAlbumDetailActivity2 first = Robolectric.buildActivity(PhotoAlbumDetailActivity2.class,
                shadowOf(albums).getNextStartedActivity()).setup().get();
        ((HListView) first.findViewById(R.id.hlistview)).performItemClick(null, 2, 2);
        first.finish();

        row(list, 0).findViewById(R.id.layout3).performClick();
        PhotoAlbumDetailActivity2 second = Robolectric.buildActivity(PhotoAlbumDetailActivity2.class,
                shadowOf(albums).getNextStartedActivity()).setup().get();
        assertEquals("Winter photo shoot", ((TextView) second.getSupportActionBar().getCustomView().findViewById(R.id.label_one)).getText().toString());
        assertEquals(1, ((HListView) second.findViewById(R.id.hlistview)).getAdapter().getCount());
    }

    @Test
    public void theLargeImageOpensThePagerAtThePhotoItShows() throws Exception {
        // The album's own list holds only its cover; each sub-post has one photo.
        post("1101").getAsJsonArray("PhotoList").remove(2);
        post("1101").getAsJsonArray("PhotoList").remove(1);
        PhotoAlbumDetailActivity2 detail = openAlbum(R.id.layout1);
        ((HListView) detail.findViewById(R.id.hlistview)).performItemClick(null, 2, 2);
        assertEquals("porto-3.jpg", photoThePagerOpens(detail));
    }

    @Test
    public void anAlbumPostWithoutSubPostsShowsItsOwnPhoto() throws Exception {
        post("1103").remove("SubPostList");
        PhotoAlbumDetailActivity2 detail = openAlbum(R.id.layout3);
        assertEquals(1, ((HListView) detail.findViewById(R.id.hlistview)).getAdapter().getCount());
        assertEquals("winter-1.jpg", photoThePagerOpens(detail));
    }

    @Test
    public void aSinglePhotoIsShownFullScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra("Url", server.store().mediaUrl + "porto-1.jpg");
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ImageView image = (ImageView) photo.findViewById(R.id.image);
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
    }
}
