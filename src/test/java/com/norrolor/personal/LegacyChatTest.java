package com.norrolor.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrolor.personal.adapter.ChatMessageListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.ChatRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy chat screen (ChatroomActivity, CommentFragment2): the official chat, or a room by its id. */
public class LegacyChatTest extends AppTestBase {

    /** Nothing in the app starts this screen: it is started by an intent, after the app's start and a login. */
    static ChatroomActivity openLegacyChat(String userId, Intent intent) throws Exception {
        startApp();
        logInAs(userId);
        return Robolectric.buildActivity(ChatroomActivity.class, intent).setup().get();
    }

    static Intent chatIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ChatroomActivity.class);
    }

    static ChatMessageListAdapter adapter(ChatroomActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.listView1);
        return (ChatMessageListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static String text(ChatroomActivity chat, int position) {
        return ((TextView) adapter(chat).getView(position, null, null).findViewById(R.id.subtitle)).getText().toString();
    }

    static void send(ChatroomActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.message)).setText(text);
        chat.findViewById(R.id.submit).performClick();
    }

    /** The voice button of the input bar (the featured strip's rows have their own). */
    static View voiceButton(ChatroomActivity chat) {
        return ((View) chat.findViewById(R.id.message).getParent()).findViewById(R.id.voice_btn);
    }

    static List<JsonObject> roomMessages() {
        return ChatRoutes.of(server.store()).messages;
    }

    @Before
    public void keepOnlySeededMessages() {
        synchronized (server.store()) {
            roomMessages().removeIf(m -> Integer.parseInt(m.get("ChatId").getAsString()) > 3);
        }
    }

    @Test
    public void mainChatShowsSendsAndDeletesOwnMessages() throws Exception {
        ChatroomActivity chat = openLegacyChat("2", chatIntent());
        waitUntil(() -> adapter(chat).getCount() == 3);
        assertEquals("Front row again next time!", text(chat, 2));
        View strip = chat.findViewById(R.id.featuredMessageList);
        waitUntil(() -> strip.getVisibility() == View.VISIBLE);

        send(chat, "Hello from the old screen");
        waitUntil(() -> adapter(chat).getCount() == 4);
        assertEquals("Hello from the old screen", text(chat, 3));
        JsonObject sent;
        synchronized (server.store()) {
            sent = roomMessages().get(roomMessages().size() - 1);
        }
        assertEquals("2", sent.get("AppUserId").getAsString());

        ListView list = (ListView) chat.findViewById(R.id.listView1);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 4, 4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> adapter(chat).getCount() == 3);
        synchronized (server.store()) {
            assertFalse(roomMessages().contains(sent));
        }
    }

    @Test
    public void holdingTheLoadMoreHeaderOffersNoRemoval() throws Exception {
        ChatroomActivity chat = openLegacyChat("2", chatIntent());
        waitUntil(() -> adapter(chat).getCount() == 3);
        ListView list = (ListView) chat.findViewById(R.id.listView1);
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0));
        assertEquals(3, adapter(chat).getCount());
    }

    @Test
    public void roomChatReadsAndSendsTheRoomsMessages() throws Exception {
        Intent intent = chatIntent().putExtra("id", "701").putExtra("title", "Night owls");
        ChatroomActivity chat = openLegacyChat("2", intent);
        assertEquals(View.GONE, voiceButton(chat).getVisibility());

        send(chat, "Anyone still awake?");
        waitUntil(() -> adapter(chat).getCount() == 1);
        assertEquals("Anyone still awake?", text(chat, 0));
        synchronized (server.store()) {
            JsonObject stored = server.store().forumMessages.get(server.store().forumMessages.size() - 1);
            assertEquals("701", stored.get("ForumId").getAsString());
            assertEquals("Anyone still awake?", stored.get("Text").getAsString());
        }
    }

    @Test
    public void aRoomThatIsGoneShowsTheServersError() throws Exception {
        ChatroomActivity chat = openLegacyChat("2", chatIntent().putExtra("id", "999").putExtra("title", "Gone"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        runFor(1000);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No forum 999", message.getText().toString());
        assertFalse(chat.isFinishing());
    }

    static MotionEvent touch(int action) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
    }

    @Test
    public void ownerHoldsToRecordAVoiceMessage() throws Exception {
        ChatroomActivity chat = openLegacyChat("1", chatIntent());
        waitUntil(() -> adapter(chat).getCount() == 3);
        View voice = voiceButton(chat);
        assertEquals(View.VISIBLE, voice.getVisibility());

        voice.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        runFor(4000);
        ChatTest.writeRecording();
        voice.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        runFor(2500);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildIntentService(UploadService.class, upload).create().handleIntent();

        waitUntil(() -> adapter(chat).getCount() == 4);
        JsonObject voiceMessage;
        synchronized (server.store()) {
            voiceMessage = roomMessages().get(roomMessages().size() - 1);
        }
        assertEquals("1", voiceMessage.get("AppUserId").getAsString());
        assertEquals(7, voiceMessage.getAsJsonArray("AttachmentList").get(0).getAsJsonObject().get("FileType").getAsInt());
        assertTrue(adapter(chat).getMessage(3).getAttachmentList().size() == 1);
    }
}
