package com.norrolor.personal;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.personal.controller.UploadGalleryPhotoForum;
import com.norrolor.personal.forum.ForumActivity;
import com.norrolor.personal.forum.ForumCommentActivity;
import com.norrolor.personal.forum.ForumDetailActivity;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForumTest extends AppTestBase {

    private static StubServer seededServer;
    private static List<JsonObject> seededForums;
    private static List<JsonObject> seededMessages;

    /** Each test starts from the seeded forums, whatever the tests before it wrote. */
    @Before
    public void restoreSeededForums() {
        synchronized (server.store()) {
            if (seededServer != server) {
                seededServer = server;
                seededForums = copy(server.store().forums);
                seededMessages = copy(server.store().forumMessages);
            }
            server.store().forums.clear();
            server.store().forums.addAll(copy(seededForums));
            server.store().forumMessages.clear();
            server.store().forumMessages.addAll(copy(seededMessages));
        }
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : list) {
            copy.add(o.deepCopy());
        }
        return copy;
    }

    /** Starts the app, signs in the given seeded user (null: stays a guest), taps the "Forum" tile and opens what it starts. */
    static ForumActivity openForum(String userId) throws Exception {
        MainActivity home = startApp();
        if (userId != null) {
            logInAs(userId);
        }
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("Forum".equals(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        return Robolectric.buildActivity(ForumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static String rowTitle(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
    }

    /** Adds a topic to the server's board, as another user would have written it. */
    static void addTopic(String id, String categoryId, String title, String date) {
        JsonObject forum = new JsonObject();
        forum.addProperty("ForumId", id);
        forum.addProperty("ForumType", 2);
        forum.addProperty("CategoryId", categoryId);
        forum.addProperty("CreatorId", "2");
        forum.addProperty("Title", title);
        forum.addProperty("Description", "");
        forum.addProperty("CreateDate", date);
        forum.addProperty("LastMessageDate", date);
        forum.addProperty("IsFeature", false);
        forum.add("Gallery", new JsonArray());
        forum.add("VideoList", new JsonArray());
        synchronized (server.store()) {
            server.store().forums.add(forum);
        }
    }

    /** Opens the forum from home, waits for the board and taps the topic with this title. */
    static ForumDetailActivity openTopic(String userId, String title) throws Exception {
        ForumActivity forum = openForum(userId);
        final ListView list = (ListView) forum.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            if (title.equals(rowTitle(list, i))) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        return Robolectric.buildActivity(ForumDetailActivity.class, shadowOf(forum).getNextStartedActivity()).setup().get();
    }

    /** The comment texts the thread shows, replies in place under their comment. */
    static List<String> comments(ListView list) {
        List<String> texts = new ArrayList<>();
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
            texts.add(((TextView) adapter.getWrappedAdapter().getView(i, null, list).findViewById(R.id.desc)).getText().toString());
        }
        return texts;
    }

    /** Long-presses a comment row and picks an item of the menu that opens. */
    static void longPressAndPick(ListView list, int row, int item) {
        int position = row + list.getHeaderViewsCount();
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(null, item, item);
    }

    /** The device's media store: the files a test puts on the device, newest last, with ids 1, 2, ... */
    public static class DeviceMedia extends ContentProvider {
        static final List<File> files = new ArrayList<>();

        static Uri add(File file, Uri collection) {
            files.add(file);
            return Uri.withAppendedPath(collection, String.valueOf(files.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID});
            for (int i = files.size(); i >= 1; i--) {
                if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals(String.valueOf(i))) {
                    cursor.addRow(new Object[] {files.get(i - 1).getPath(), String.valueOf(i)});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A photo file on the device, known to its media store. */
    static Uri devicePhoto(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return DeviceMedia.add(file, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /** Taps the board's "create post" item and opens the create screen it starts. */
    static ActivityController<CreateForumActivity> openCreateTopic(ForumActivity forum) throws Exception {
        runFor(200);
        ((Toolbar) forum.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        return Robolectric.buildActivity(CreateForumActivity.class, shadowOf(forum).getNextStartedActivity()).setup();
    }

    static JsonObject serverForum(String title) {
        synchronized (server.store()) {
            return server.store().forums.stream().filter(f -> f.get("Title").getAsString().equals(title)).findFirst().orElse(null);
        }
    }

    /** Adds a comment by the app owner to a forum on the server. */
    static void addComment(String forumId, String id, String text, String date) {
        JsonObject message = new JsonObject();
        message.addProperty("MessageId", id);
        message.addProperty("ForumId", forumId);
        message.addProperty("ParentMessageId", "");
        message.addProperty("AppUserId", "1");
        message.addProperty("Text", text);
        message.addProperty("CreateDate", date);
        message.addProperty("IsDelete", false);
        synchronized (server.store()) {
            server.store().forumMessages.add(message);
        }
    }

    /** The legacy comment screen's groups and their replies, as the rows show them. */
    static List<String> legacyComments(ExpandableListView list) {
        List<String> texts = new ArrayList<>();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            texts.add(((TextView) adapter.getGroupView(g, true, null, list).findViewById(R.id.text)).getText().toString());
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                texts.add("  " + ((TextView) adapter.getChildView(g, c, false, null, list).findViewById(R.id.text)).getText().toString());
            }
        }
        return texts;
    }

    /** Taps a group row of the legacy comment screen and picks an item of the menu that opens. */
    static void tapGroupAndPick(ExpandableListView list, int group, int item) {
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        list.performItemClick(null, position, position);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void boardPagesRefreshesAndOpensATopic() throws Exception {
        for (int i = 1; i <= 14; i++) {
            addTopic(String.valueOf(900 + i), "1061", "Old topic " + i, String.format("2023-01-%02dT10:00:00.000Z", i));
        }
        ForumActivity forum = openForum(null);
        final ListView list = (ListView) forum.findViewById(R.id.list_view);
        // The tab is the first sub-menu, General Discussion: 3 seeded topics and 14 older ones.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 15 + 1);
        assertEquals("Forum", ((TextView) forum.findViewById(R.id.title)).getText().toString());
        assertEquals("Photos from Porto", rowTitle(list, 0));

        list.setSelection(14);
        waitUntil(() -> list.getAdapter().getCount() == 17 + 1);
        assertEquals("Old topic 1", rowTitle(list, 16));

        addTopic("950", "1061", "Brand new topic", "2024-06-01T10:00:00.000Z");
        pullToRefresh((SwipeRefreshLayout) forum.findViewById(R.id.pull_refresh));
        waitUntil(() -> list.getAdapter().getCount() == 15 + 1);
        assertEquals("Brand new topic", rowTitle(list, 0));

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(forum).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Photos from Porto", Forum.deserialize(AppContext.getInstance().getCache().get("forum")).Title);
    }

    @Test
    public void threadTakesCommentsRepliesAndDeletesOwn() throws Exception {
        ForumDetailActivity detail = openTopic("2", "Favourite song from Midnight Lights?");
        final ListView list = (ListView) detail.findViewById(R.id.list_view);
        waitUntil(() -> comments(list).size() == 3);
        assertEquals(Arrays.asList("Northbound is mine too.", "Lina herself!", "Paper Boats live was magic."), comments(list));

        ((EditText) detail.findViewById(R.id.edit_comment)).setText("Harbor Song for me");
        detail.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> comments(list).size() == 4);
        assertEquals("Harbor Song for me", comments(list).get(0));

        longPressAndPick(list, 1, 0);
        AlertDialog reply = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edit_email)).setText("Northbound forever");
        reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> comments(list).size() == 5);
        assertEquals(Arrays.asList("Harbor Song for me", "Northbound is mine too.", "Lina herself!", "Northbound forever",
                "Paper Boats live was magic."), comments(list));

        longPressAndPick(list, 0, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> comments(list).size() == 4);
        assertEquals(detail.getString(R.string.message_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals("Paper Boats live was magic.", comments(list).get(3));
        synchronized (server.store()) {
            assertTrue(server.store().forumMessages.stream().anyMatch(m -> m.get("Text").getAsString().equals("Harbor Song for me")
                    && m.get("IsDelete").getAsBoolean()));
        }
    }

    @Test
    public void guestSeesThePhotoPagerAndIsSentToLogin() throws Exception {
        ForumDetailActivity detail = openTopic(null, "Photos from Porto");
        final ListView list = (ListView) detail.findViewById(R.id.list_view);
        waitUntil(() -> comments(list).size() == 1);
        View header = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        ViewPager pager = (ViewPager) ((ViewGroup) header.findViewById(R.id.frameLayout)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());

        detail.findViewById(R.id.empty_commment_box_view).performClick();
        runFor(200);
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("login") instanceof RegistrationLoginDialog);
    }

    @Test
    public void createsATopicWithGalleryPhotosThatIsThenListed() throws Exception {
        DeviceMedia.files.clear();
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        devicePhoto("crowd.jpg");
        devicePhoto("stage.jpg");
        ForumActivity forum = openForum("2");
        final ListView list = (ListView) forum.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 + 1);
        final CreateForumActivity create = openCreateTopic(forum).get();

        create.findViewById(R.id.btn).performClick();
        assertEquals(create.getString(R.string.title_cannot_be_blank), ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.edit_text)).setText("Porto again");
        ((EditText) create.findViewById(R.id.edit_text_two)).setText("Two more from the crowd");
        create.findViewById(R.id.image_btn_two).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent galleryIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, galleryIntent).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gridView1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        gallery.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        gallery.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(create).receiveResult(galleryIntent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        create.findViewById(R.id.btn).performClick();
        waitUntil(create::isFinishing);
        assertEquals(create.getString(R.string.created_successfully), ShadowToast.getTextOfLatestToast());
        for (Intent upload; (upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildIntentService(UploadGalleryPhotoForum.class, upload).create().handleIntent();
        }
        waitUntil(() -> serverForum("Porto again").getAsJsonArray("Gallery").size() == 2);
        assertEquals("1061", serverForum("Porto again").get("CategoryId").getAsString());

        pullToRefresh((SwipeRefreshLayout) forum.findViewById(R.id.pull_refresh));
        waitUntil(() -> list.getAdapter().getCount() == 4 + 1);
        assertEquals("Porto again", rowTitle(list, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryFileThatIsNoPictureIsUploadedAsItIs() throws Exception {
        String token = logInAs("2");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        Files.write(file.toPath(), "no picture".getBytes());
        UploadGalleryPhotoForum.startUpload(RuntimeEnvironment.getApplication(), file.getPath(), token, "501");
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(UploadGalleryPhotoForum.class, upload).create().handleIntent();
        waitUntil(() -> serverForum("Favourite song from Midnight Lights?").getAsJsonArray("Gallery").size() == 1);
    }

    @Test
    public void createsAVideoTopicAndAClosedCreateScreenStopsListening() throws Exception {
        DeviceMedia.files.clear();
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lighthouse.mp4");
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Uri video = DeviceMedia.add(clip, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        ForumActivity forum = openForum("2");

        ActivityController<CreateForumActivity> closed = openCreateTopic(forum);
        ((EditText) closed.get().findViewById(R.id.edit_text)).setText("An old idea");
        Fragment closedForm = closed.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        closed.get().onBackPressed();
        closed.pause().stop().destroy();

        CreateForumActivity create = openCreateTopic(forum).get();
        ((EditText) create.findViewById(R.id.edit_text)).setText("Lighthouse clip");
        create.findViewById(R.id.image_btn_two).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(video));
        create.findViewById(R.id.sub_title).performClick();
        waitUntil(create::isFinishing);

        waitUntil(() -> serverForum("Lighthouse clip").getAsJsonArray("VideoList").size() == 1);
        NotificationManager notifications = (NotificationManager) create.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> create.getString(R.string.upload_complete).equals(String.valueOf(
                shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT))));
        assertNull(serverForum("An old idea"));
        assertFalse(EventBus.getDefault().isRegistered(closedForm));
    }

    @Test
    public void legacyCommentScreenReadsTwentyAPageSendsRepliesAndDeletes() throws Exception {
        for (int i = 1; i <= 21; i++) {
            addComment("503", String.valueOf(800 + i), "Comment " + i, String.format("2024-04-30T10:%02d:00.000Z", i));
        }
        logInAs("2");
        ForumCommentActivity screen = Robolectric.buildActivity(ForumCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumCommentActivity.class).putExtra("FORUMID", "503")).setup().get();
        final ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.listviewexplan);
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 20);
        list.setSelectedGroup(19);
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 21);
        assertEquals("Comment 21", legacyComments(list).get(20));

        ((EditText) screen.findViewById(R.id.edit_text)).setText("Spotted it at 2:10");
        screen.findViewById(R.id.image_btn).performClick();
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 22);
        assertEquals("Spotted it at 2:10", legacyComments(list).get(21));

        tapGroupAndPick(list, 0, 0);
        AlertDialog reply = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(reply.getWindow().getDecorView()).setText("Me too");
        reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> legacyComments(list).contains("Me too"));

        tapGroupAndPick(list, 21, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> screen.getString(R.string.message_deleted).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(legacyComments(list).contains("Spotted it at 2:10"));
        synchronized (server.store()) {
            assertTrue(server.store().forumMessages.stream().anyMatch(m -> m.get("Text").getAsString().equals("Spotted it at 2:10")
                    && m.get("IsDelete").getAsBoolean()));
            assertTrue(server.store().forumMessages.stream().anyMatch(m -> m.get("Text").getAsString().equals("Me too")
                    && m.get("ParentMessageId").getAsString().equals("801")));
        }
    }
}
