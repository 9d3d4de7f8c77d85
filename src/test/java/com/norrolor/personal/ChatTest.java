package com.norrolor.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolor.personal.chatroom.ChatroomMessageActivity;
import com.norrolor.personal.group.GuildActivity;
import com.norrolor.personal.personalmessage.PersonalMessageActivity;
import com.norrolor.personal.usermodule.util.QuantityPrefs;
import com.norrolor.personal.widget.EndlessHListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ChatRoutes;
import stubserver.ShopRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTestBase {

    /** Starts the app, signs the user in and taps a tile of the home screen; returns the intent it starts. */
    static Intent openTile(String name, String userId) throws Exception {
        MainActivity home = startApp();
        logInAs(userId);
        return tapTile(home, name);
    }

    /** The screen that openChatRoom opened last. */
    static ActivityController<ChatroomMessageActivity> chatScreen;

    /**
     * Opens the official chat room the way the app reaches it: the home screen's Groups tile, then
     * the chat-room header of the guild list. Waits for the first page (15 messages at most).
     */
    static ChatroomMessageActivity openChatRoom(String userId) throws Exception {
        int n = Math.min(15, roomMessages().size());
        GuildActivity guilds = Robolectric.buildActivity(GuildActivity.class, openTile("Groups", userId)).setup().get();
        TextView roomName = (TextView) guilds.findViewById(android.R.id.text1);
        waitUntil(() -> "Lina's living room".equals(roomName.getText().toString()));
        guilds.findViewById(R.id.topContainer).performClick();
        Intent intent = shadowOf(guilds).getNextStartedActivity();
        chatScreen = Robolectric.buildActivity(ChatroomMessageActivity.class, intent).setup();
        ChatroomMessageActivity chat = chatScreen.get();
        waitUntil(() -> messages(chat).getAdapter().getItemCount() == n);
        return chat;
    }

    static RecyclerView messages(Activity chat) {
        return (RecyclerView) chat.findViewById(R.id.recycle_view);
    }

    /** The row of a message list (0 = newest, at the bottom), as the list binds it. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text a message row shows, the sender's or one's own. */
    static String rowText(RecyclerView list, int position) {
        View row = row(list, position);
        TextView sender = (TextView) row.findViewById(R.id.text_view_sender_comment);
        TextView self = (TextView) row.findViewById(R.id.text_view_self_comment);
        return (sender.getVisibility() == View.VISIBLE ? sender : self).getText().toString();
    }

    static ListAdapter featured(Activity chat) {
        return ((EndlessHListView) chat.findViewById(R.id.featuredMessageList)).getAdapter();
    }

    static String featuredText(Activity chat, int position) {
        return ((TextView) featured(chat).getView(position, null, null).findViewById(R.id.subtitle)).getText().toString();
    }

    static List<JsonObject> roomMessages() {
        return ChatRoutes.of(server.store()).messages;
    }

    static JsonObject lastRoomMessage() {
        synchronized (server.store()) {
            return roomMessages().get(roomMessages().size() - 1);
        }
    }

    /** Each test starts from the seeded room (its three messages) and an empty wallet. */
    @Before
    public void keepOnlySeededMessages() {
        synchronized (server.store()) {
            roomMessages().removeIf(m -> Integer.parseInt(m.get("ChatId").getAsString()) > 3);
            ShopRoutes.of(server.store()).wallets.clear();
        }
    }

    @Test
    public void roomShowsMessagesAndFeaturedOnesLoadsOlderOnScrollAndPolls() throws Exception {
        for (int i = 1; i <= 20; i++) {
            ChatRoutes.of(server.store()).add("2", "Old message " + i, false, new JsonArray(), String.format("2024-04-%02dT10:00:00.000Z", i));
        }
        ChatroomMessageActivity chat = openChatRoom("2");
        RecyclerView list = messages(chat);
        assertEquals("Front row again next time!", rowText(list, 0));
        assertEquals("Hi Lina, the Porto show was amazing.", rowText(list, 1));
        assertEquals("Personal chat room", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        // The strip: the owner's message and the one flagged featured, newest first.
        waitUntil(() -> featured(chat).getCount() == 2);
        assertEquals("Front row again next time!", featuredText(chat, 0));
        assertEquals("Welcome to the living room! I read every message.", featuredText(chat, 1));

        // Scrolling up to the oldest shown loads the next page.
        list.scrollToPosition(14);
        waitUntil(() -> list.getAdapter().getItemCount() == 23);
        assertEquals("Old message 1", rowText(list, 22));

        // Lina writes meanwhile: the poll brings it into the list and the strip.
        ChatRoutes.of(server.store()).add("1", "Thanks for coming, everyone!", false, new JsonArray(), null);
        waitUntil(() -> "Thanks for coming, everyone!".equals(rowText(list, 0)));
        waitUntil(() -> "Thanks for coming, everyone!".equals(featuredText(chat, 0)));
    }

    @Test
    public void sentTextIsStoredAndShownAsMine() throws Exception {
        ChatroomMessageActivity chat = openChatRoom("2");
        RecyclerView list = messages(chat);
        int shown = list.getAdapter().getItemCount();
        ((EditText) chat.findViewById(R.id.edit_comment)).setText("See you in Porto!");
        chat.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == shown + 1);

        assertEquals("See you in Porto!", lastRoomMessage().get("Text").getAsString());
        assertEquals("2", lastRoomMessage().get("AppUserId").getAsString());
        View row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.self_bubble).getVisibility());
        assertEquals("See you in Porto!", ((TextView) row.findViewById(R.id.text_view_self_comment)).getText().toString());
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_comment)).getText().toString());
    }

    @Test
    public void pickedPhotoIsUploadedAndServedAsMedia() throws Exception {
        ForumTest.DeviceMedia.files.clear();
        Robolectric.setupContentProvider(ForumTest.DeviceMedia.class, "media");
        Uri photo = ForumTest.devicePhoto("porto.jpg");

        ChatroomMessageActivity chat = openChatRoom("2");
        RecyclerView list = messages(chat);
        int shown = list.getAdapter().getItemCount();
        chat.findViewById(R.id.upload).performClick();
        Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Fragment fragment = chat.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        fragment.onActivityResult(com.norrolor.android.ImagePicker.REQUEST_PICK_IMAGE, Activity.RESULT_OK,
                new Intent().setData(photo));
        waitUntil(() -> list.getAdapter().getItemCount() == shown + 1);

        JsonObject attachment = lastRoomMessage().getAsJsonArray("AttachmentList").get(0).getAsJsonObject();
        assertEquals(2, attachment.get("FileType").getAsInt());
        String name = attachment.get("Url").getAsString().replace(server.store().mediaUrl, "");
        assertTrue(name.endsWith("porto.jpg"));
        assertTrue(server.store().files.get(name).length > 0);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.emoji_self).getVisibility());
    }

    /** The microphone's recording of a held voice button (the device writes it; here a stand-in file). */
    static void writeRecording() throws Exception {
        Environment.getExternalStorageDirectory().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "myAudioFile.mp4"))) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        }
    }

    static MotionEvent touch(int action) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 2000, 0);
    }

    /** The fan's wallet on the server, holding the given number of voice messages. */
    static Map<Integer, Integer> walletOfVoiceMessages(int count) {
        Map<Integer, Integer> wallet = new HashMap<>();
        wallet.put(1, count);
        ShopRoutes.of(server.store()).wallets.put("2", wallet);
        return wallet;
    }

    /** Holds the voice button for four seconds while the microphone records, then lets go. */
    static void recordAClip(ChatroomMessageActivity chat) throws Exception {
        View voice = chat.findViewById(R.id.keypad_view).findViewById(R.id.voice_btn);
        voice.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        runFor(4000);
        writeRecording();
        voice.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
    }

    @Test
    public void voiceMessageIsRecordedAndSentWhileTheWalletHoldsSome() throws Exception {
        Map<Integer, Integer> wallet = walletOfVoiceMessages(3);
        ChatroomMessageActivity chat = openChatRoom("2");
        waitUntil(() -> QuantityPrefs.loadQuantity(chat) == 3);

        RecyclerView list = messages(chat);
        int shown = list.getAdapter().getItemCount();
        View voice = chat.findViewById(R.id.keypad_view).findViewById(R.id.voice_btn);
        voice.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        runFor(4000);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.voice_frame).getVisibility());
        writeRecording();
        voice.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        waitUntil(() -> list.getAdapter().getItemCount() == shown + 1);

        JsonObject attachment = lastRoomMessage().getAsJsonArray("AttachmentList").get(0).getAsJsonObject();
        assertEquals(7, attachment.get("FileType").getAsInt());
        assertEquals("2", lastRoomMessage().get("AppUserId").getAsString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.voice_btn_self).getVisibility());
        assertEquals(2, QuantityPrefs.loadQuantity(chat));
        assertEquals(2, (int) wallet.get(1));
    }

    @Test
    public void voiceMessageIsRefusedWhenTheWalletWasSpentElsewhere() throws Exception {
        Map<Integer, Integer> wallet = walletOfVoiceMessages(1);
        ChatroomMessageActivity chat = openChatRoom("2");
        waitUntil(() -> QuantityPrefs.loadQuantity(chat) == 1);
        wallet.put(1, 0);

        recordAClip(chat);
        waitUntil(() -> ShadowToast.showedToast("No voice messages left in the wallet."));
        assertEquals(3, roomMessages().size());
        assertEquals(View.GONE, chat.findViewById(R.id.load_progress).getVisibility());
    }

    @Test
    public void aVoiceClipFinishedJustBeforeLeavingTheRoomIsNotSent() throws Exception {
        walletOfVoiceMessages(3);
        ChatroomMessageActivity chat = openChatRoom("2");
        waitUntil(() -> QuantityPrefs.loadQuantity(chat) == 3);
        recordAClip(chat);
        chatScreen.pause().stop().destroy();
        runFor(4000);
        assertEquals(3, roomMessages().size());
        assertEquals(3, QuantityPrefs.loadQuantity(chat));
    }

    @Test
    public void voiceButtonOffersTheShopWhenTheWalletIsEmpty() throws Exception {
        ChatroomMessageActivity chat = openChatRoom("2");
        runFor(1000);
        chat.findViewById(R.id.keypad_view).findViewById(R.id.voice_btn).performClick();
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(chat.getString(R.string.voice_quantity_insufficient), message.getText().toString());
    }

    @Test
    public void tappingANameMentionsItAndAnAvatarOpensPrivateMessages() throws Exception {
        ChatroomMessageActivity chat = openChatRoom("1");
        View row = row(messages(chat), 0);
        row.findViewById(R.id.text_view_sender_name).performClick();
        assertEquals("@@@Mia## ", ((EditText) chat.findViewById(R.id.edit_comment)).getText().toString());

        row.findViewById(R.id.image_view_sender).performClick();
        assertEquals(PersonalMessageActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
