package com.norrolor.personal;

import android.view.View;
import android.widget.ListAdapter;

import com.etsy.android.grid.StaggeredGridView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.photoalbum.PhotoAlbumActivity;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.norrolor.personal.photoalbum.PhotoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PhotoAlbumTest extends PostTestBase {

    /** The share helper's start listener is static: a screen of an earlier test may still hold it. */
    @Before
    public void clearShareStartListener() throws Exception {
        Field listener = com.umeng.b.e_2.class.getDeclaredField("d");
        listener.setAccessible(true);
        listener.set(null, null);
    }

    /** Opens the Photos tile and waits for n album rows. */
    static PhotoAlbumActivity openAlbums(int n) throws Exception {
        PhotoAlbumActivity albums = Robolectric.buildActivity(PhotoAlbumActivity.class, openTile("Photos")).setup().get();
        waitUntil(() -> albumCount(albums) == n);
        return albums;
    }

    static StaggeredGridView grid(PhotoAlbumActivity albums) {
        return (StaggeredGridView) albums.findViewById(R.id.staggered_gridview);
    }

    static int albumCount(PhotoAlbumActivity albums) {
        ListAdapter adapter = grid(albums).getAdapter();
        return adapter == null ? 0 : adapter.getCount() - grid(albums).getFooterViewsCount() - grid(albums).getHeaderViewsCount();
    }

    static Post album(PhotoAlbumActivity albums, int i) {
        return (Post) grid(albums).getAdapter().getItem(i + grid(albums).getHeaderViewsCount());
    }

    /** The album row on screen at position i (the grid is laid out first). */
    static View albumRow(PhotoAlbumActivity albums, int i) {
        StaggeredGridView grid = grid(albums);
        grid.setSelection(i);
        layOut(grid);
        return grid.getChildAt(i + grid.getHeaderViewsCount() - grid.getFirstVisiblePosition());
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4000);
    }

    /** An album of the Photos category with one photo sub-post (none when photos is false). */
    static void addAlbum(String title, boolean photos) {
        JsonObject fields = new JsonObject();
        fields.addProperty("Type", 2);
        fields.addProperty("Title", title);
        fields.addProperty("CategoryId", "101");
        JsonArray subPosts = new JsonArray();
        if (photos) {
            JsonObject sub = new JsonObject();
            sub.addProperty("PostId", server.store().newId());
            sub.addProperty("Type", 2);
            sub.addProperty("Title", title + " photo");
            JsonObject photo = new JsonObject();
            photo.addProperty("PhotoId", server.store().newId());
            photo.addProperty("Title", title + " photo");
            photo.addProperty("ImageUrl", server.store().mediaUrl + "album.jpg");
            photo.addProperty("ThumbnailUrl", server.store().mediaUrl + "album-thumb.jpg");
            JsonArray list = new JsonArray();
            list.add(photo);
            sub.add("PhotoList", list);
            subPosts.add(sub);
        }
        fields.add("SubPostList", subPosts);
        server.store().addPost(fields, "1");
    }

    static int count(String postId, String field) {
        return post(postId).has(field) ? post(postId).get(field).getAsInt() : 0;
    }

    @Test
    public void albumsAreListedRefreshedAndPagedByTheServersOffset() throws Exception {
        PhotoAlbumActivity albums = openAlbums(3);
        assertEquals("Photos", ((android.widget.TextView) albums.findViewById(R.id.title)).getText().toString());
        View row = albumRow(albums, 0);
        assertEquals("Backstage in Porto", text(row, R.id.title));
        assertEquals("3 photos", text(row, R.id.count));

        for (int i = 1; i <= 9; i++) {
            addAlbum("Album " + i, true);
        }
        addAlbum("No photos yet", false);
        pullToRefresh(albums);
        waitUntil(() -> albumCount(albums) == 9);
        assertEquals("Album 1", album(albums, 0).Title);

        albumRow(albums, 8);
        waitUntil(() -> albumCount(albums) == 12);
        assertEquals("Winter photo shoot", album(albums, 11).Title);
    }

    @Test
    public void likeAndShareAnAlbumFromTheGrid() throws Exception {
        logInAs("2");
        PhotoAlbumActivity albums = openAlbums(3);
        View row = albumRow(albums, 0);
        row.findViewById(R.id.like).performClick();
        assertEquals("1", text(albumRow(albums, 0), R.id.like));
        waitUntil(() -> count("11011", "LikesCount") == 1);
        albumRow(albums, 0).findViewById(R.id.like).performClick();
        waitUntil(() -> count("11011", "LikesCount") == 0);
        assertEquals(0, count("1101", "LikesCount"));

        albumRow(albums, 0).findViewById(R.id.share).performClick();
        waitUntil(() -> count("11011", "ShareCount") == 1);
        waitUntil(() -> albums.getString(R.string.gold, "+10").equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the first album from its comment count and waits for its photo pages. */
    static PhotoDetailActivity openFirstAlbum() throws Exception {
        PhotoAlbumActivity albums = openAlbums(3);
        albumRow(albums, 0).findViewById(R.id.comment).performClick();
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class,
                shadowOf(albums).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        waitUntil(() -> {
            layOut(pager);
            return pager.getAdapter().getCount() == 3 && detail.findViewById(R.id.edit_comment) != null;
        });
        return detail;
    }

    @Test
    public void anAlbumOpensAPagerOfItsPhotosWithCommentsPerPhoto() throws Exception {
        logInAs("2");
        PhotoDetailActivity detail = openFirstAlbum();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        assertEquals("Backstage in Porto", text(detail.findViewById(R.id.toolbar), R.id.title));

        View page = pager.getChildAt(0);
        ((EditText) page.findViewById(R.id.edit_comment)).append("Love the mirror shot");
        page.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> server.store().comments.containsKey("11011"));
        assertEquals("Love the mirror shot", server.store().comments.get("11011").get(0).get("Text").getAsString());

        page.findViewById(R.id.next).performClick();
        waitUntil(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void aShareOnTheFirstPhotoPageCountsForThatPhoto() throws Exception {
        logInAs("2");
        ViewPager pager = (ViewPager) openFirstAlbum().findViewById(R.id.pager);
        pager.getChildAt(0).findViewById(R.id.share).performClick();
        waitUntil(() -> count("11011", "ShareCount") == 1);
        assertEquals(0, count("11012", "ShareCount"));
    }

    @Test
    public void aPhotoOpensTheFullScreenViewerWithItsTitles() throws Exception {
        PhotoDetailActivity detail = openFirstAlbum();
        ViewPager pages = (ViewPager) detail.findViewById(R.id.pager);
        pages.getChildAt(0).findViewById(R.id.image).performClick();
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("Mirror", text(viewer.findViewById(R.id.description), R.id.description));
        assertEquals("1/3", viewer.getSupportActionBar().getTitle().toString());

        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("Guitars", text(viewer.findViewById(R.id.description), R.id.description));
        assertEquals("2/3", viewer.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aCommentPostedOnAPhotoPageIsDeletedByItsAuthor() throws Exception {
        ListView list = commentAndAskToRemoveIt();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list) == 0);
        waitUntil(() -> server.store().comments.get("11011").isEmpty());
        assertEquals(0, count("11011", "CommentsCount"));
    }

    @Test
    public void aRemovalThatCannotReachTheServerShowsTheError() throws Exception {
        commentAndAskToRemoveIt();
        int toasts = ShadowToast.shownToastCount();
        server.stop();
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("java.net.ConnectException: Connection refused", ShadowToast.getTextOfLatestToast());
        } finally {
            server = new StubServer(StubServer.DEFAULT_PORT);
            server.start();
        }
    }

    /** Signed in as the author, comments on the first album's first photo and long-presses the comment's "Remove comment". */
    private static ListView commentAndAskToRemoveIt() throws Exception {
        logInAs("2");
        View page = ((ViewPager) openFirstAlbum().findViewById(R.id.pager)).getChildAt(0);
        runFor(1000); // the page loads its comments twice: both answers are in before the new one
        ListView list = (ListView) page.findViewById(R.id.list_view);
        ((EditText) page.findViewById(R.id.edit_comment)).append("Lovely light");
        page.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> rows(list) == 1);

        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 1);
        PostDetailTest.choose("Remove comment");
        return list;
    }
}
