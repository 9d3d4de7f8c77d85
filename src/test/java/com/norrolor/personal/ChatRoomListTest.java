package com.norrolor.personal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolor.melritix.basemodule.personalmodel.Chatroom;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.adapter.ChatroomListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat-room list (ChatListActivity, ChatroomListFragment): rooms users made, a new room, its cover. */
public class ChatRoomListTest extends AppTestBase {

    /** Nothing in the app starts this screen: it is started by an intent, after the app's start and a login. */
    static ActivityController<ChatListActivity> openRoomList(String userId) throws Exception {
        startApp();
        logInAs(userId);
        // A login also keeps the account's email; a room's cover answers only its creator's email.
        UserCache.setUserEmail(RuntimeEnvironment.getApplication(), server.store().users.get(userId).get("Email").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class).putExtra("title_name", "Chat rooms");
        return Robolectric.buildActivity(ChatListActivity.class, intent).setup();
    }

    static ChatroomListAdapter rooms(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        return (ChatroomListAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static int position(Activity activity, String title) {
        for (int i = 0; i < rooms(activity).getCount(); i++) {
            if (title.equals(rooms(activity).getChatroomAt(i).Title)) {
                return i;
            }
        }
        return -1;
    }

    static Chatroom room(Activity activity, String title) {
        int i = position(activity, title);
        return i < 0 ? null : rooms(activity).getChatroomAt(i);
    }

    static JsonObject storedRoom(String title) {
        synchronized (server.store()) {
            for (JsonObject forum : server.store().forums) {
                if (forum.get("ForumType").getAsInt() == 1 && forum.get("Title").getAsString().equals(title)) {
                    return forum;
                }
            }
        }
        return null;
    }

    /** A room another user made, as the server holds it. */
    static void addRoom(String id, String title, String date) {
        JsonObject room = new JsonObject();
        room.addProperty("ForumId", id);
        room.addProperty("ForumType", 1);
        room.addProperty("CategoryId", "");
        room.addProperty("CreatorId", "1");
        room.addProperty("Title", title);
        room.addProperty("Description", "");
        room.addProperty("CreateDate", date);
        room.addProperty("LastMessageDate", date);
        room.addProperty("IsFeature", false);
        room.add("Gallery", new JsonArray());
        room.add("VideoList", new JsonArray());
        synchronized (server.store()) {
            server.store().forums.add(room);
        }
    }

    /** Each test starts from the seeded rooms: Night owls, without a cover. */
    @Before
    public void keepOnlySeededRooms() {
        synchronized (server.store()) {
            server.store().forums.removeIf(f -> f.get("ForumType").getAsInt() == 1 && !f.get("ForumId").getAsString().equals("701"));
            storedRoom("Night owls").add("Gallery", new JsonArray());
        }
    }

    @Test
    public void listsRoomsAfterTheOfficialOneAndLoadsMore() throws Exception {
        for (int i = 1; i <= 24; i++) {
            addRoom(String.valueOf(800 + i), "Room " + i, String.format("2023-02-%02dT10:00:00.000Z", i));
        }
        ChatListActivity activity = openRoomList("2").get();
        waitUntil(() -> rooms(activity).getCount() == 21);
        assertEquals("Personal official chat room", rooms(activity).getChatroomAt(0).Title);
        assertEquals("Night owls", rooms(activity).getChatroomAt(1).Title);
        assertEquals("Mia", rooms(activity).getChatroomAt(1).Creator.getName());

        ListView list = (ListView) activity.findViewById(R.id.listView1);
        list.setSelection(20);
        waitUntil(() -> rooms(activity).getCount() == 26);
        assertEquals("Room 1", rooms(activity).getChatroomAt(25).Title);
    }

    @Test
    public void createsARoomFromTheMenu() throws Exception {
        ChatListActivity activity = openRoomList("2").get();
        waitUntil(() -> room(activity, "Night owls") != null);
        // The list fetched less than 3 s ago is reused as it is; a reload after that asks the server.
        Thread.sleep(3000);
        shadowOf(activity).clickMenuItem(R.id.newRoom);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Porto travellers");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> room(activity, "Porto travellers") != null);
        assertEquals("Mia", room(activity, "Porto travellers").Creator.getName());
        assertEquals("2", storedRoom("Porto travellers").get("CreatorId").getAsString());
    }

    @Test
    public void theCreatorTapsTheCoverToSetItsPhoto() throws Exception {
        ForumTest.DeviceMedia.files.clear();
        Robolectric.setupContentProvider(ForumTest.DeviceMedia.class, "media");
        Uri photo = ForumTest.devicePhoto("owls.jpg");

        ActivityController<ChatListActivity> screen = openRoomList("2");
        ChatListActivity activity = screen.get();
        waitUntil(() -> room(activity, "Night owls") != null);
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        int position = position(activity, "Night owls");
        list.getAdapter().getView(position, null, list).findViewById(R.id.album_cover).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        fragment.onActivityResult(com.norrolor.android.ImagePicker.REQUEST_PICK_IMAGE, Activity.RESULT_OK,
                new Intent().setData(photo));
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadPicService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildIntentService(UploadPicService.class, upload).create().handleIntent();

        waitUntil(() -> storedRoom("Night owls").getAsJsonArray("Gallery").size() == 1);
        String cover = storedRoom("Night owls").getAsJsonArray("Gallery").get(0).getAsJsonObject().get("ThumbnailUrl").getAsString();
        assertTrue(server.store().files.get(cover.replace(server.store().mediaUrl, "")).length > 0);
        // Back on the screen, the list shows the room with its cover.
        Thread.sleep(3000);
        screen.pause().resume();
        waitUntil(() -> cover.equals(room(activity, "Night owls").ThumbnailUrl));
    }
}
