package com.norrolor.personal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.basemodule.guildmodel.UserList;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.comment.model.EmojiName;
import com.norrolor.personal.group.CreateGuildActivity;
import com.norrolor.personal.group.GuildActivity;
import com.norrolor.personal.group.GuildMemberActivity;
import com.norrolor.personal.group.GuildMemberApprovingActivity;
import com.norrolor.personal.group.GuildMessageActivity;
import com.norrolor.personal.group.OldGuildMessageActivity;
import com.norrolor.personal.group.dialog.GuildSettingStore;
import com.norrolor.personal.group.dialog.GuildUserStatusStore;
import com.norrolor.personal.personalmessage.PersonalMessageActivity;
import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import stubserver.GuildRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuildTest extends AppTestBase {

    /**
     * The seeded guilds 1 Porto Crew and 2 Night Owls with their people: Jonas (3) masters Porto
     * Crew, Ana (4) is a member, Tom (5) asks to join; Sara (6) masters Night Owls. Mia (2) is in
     * no guild.
     */
    @Before
    public void freshGuilds() throws Exception {
        guilds().reset();
        account("3", "Jonas Berg", "Jonas");
        account("4", "Ana Silva", "Ana");
        account("5", "Tom Ruiz", "Tom");
        account("6", "Sara Lee", "Sara");
        guilds().addMember("1", "3", "1", true);
        guilds().addMember("1", "4", "3", true);
        guilds().addMember("1", "5", "3", false);
        guilds().addMember("2", "6", "1", true);
        guilds().addMessage("1", "3", "Welcome to the Porto Crew!", "2024-05-01T09:00:00.000Z");
        guilds().addMessage("1", "4", "Who is going to the Porto show?", "2024-05-01T09:30:00.000Z");
        AppContext.getStorage().remove("gulid_object");
        AppContext.getStorage().remove("app_user");
        for (Class<?> store : new Class<?>[] {GuildUserStatusStore.class, GuildSettingStore.class}) {
            for (Field field : store.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    static GuildRoutes guilds() {
        return GuildRoutes.of(server.store());
    }

    /** An account like Mia's under another id and name. */
    static void account(String id, String name, String nickName) {
        synchronized (server.store()) {
            JsonObject user = server.store().users.get("2").deepCopy();
            user.addProperty("AppUserId", id);
            user.addProperty("Name", name);
            user.addProperty("NickName", nickName);
            user.addProperty("ThumbnailUrl", server.store().mediaUrl + nickName.toLowerCase() + "-thumb.jpg");
            server.store().users.put(id, user);
        }
    }

    /** Starts the app, signs the user in and taps the Groups tile; waits for n guild rows. */
    static GuildActivity openGuilds(String userId, int n) throws Exception {
        GuildActivity activity = Robolectric.buildActivity(GuildActivity.class, ChatTest.openTile("Groups", userId)).setup().get();
        waitUntil(() -> rows(activity).getCount() == n);
        return activity;
    }

    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    static ListAdapter rows(Activity activity) {
        return ((HeaderViewListAdapter) list(activity).getAdapter()).getWrappedAdapter();
    }

    /** A guild row as the list shows it (0 = first guild, below the header). */
    static View row(Activity activity, int position) {
        return rows(activity).getView(position, null, list(activity));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the latest options dialog by its text. */
    static void choose(String item) {
        ListView items = dialog().getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Pulls the list's SwipeRefreshLayout down: runs the listener the screen gave it. */
    static void pullToRefresh(View list) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    /** Opens the create-guild form with the "+" of the guild list. */
    static CreateGuildActivity openCreateGuild(String userId) throws Exception {
        GuildActivity activity = openGuilds(userId, 2);
        // The guild settings (creation open) and the user's status (in no guild) decide the button.
        waitUntil(() -> GuildSettingStore.getSettings(activity) != null);
        pullToRefresh(list(activity));
        View add = activity.findViewById(R.id.addButton);
        waitUntil(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        return Robolectric.buildActivity(CreateGuildActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** Opens the guild chat of the user's guild from the guild list (its row is the first). */
    static GuildMessageActivity openGuildChat(String userId, int n) throws Exception {
        GuildActivity activity = openGuilds(userId, 2);
        list(activity).performItemClick(row(activity, 0), 1, 1);
        GuildMessageActivity chat = Robolectric.buildActivity(GuildMessageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitUntil(() -> ChatTest.messages(chat).getAdapter().getItemCount() == n);
        return chat;
    }

    /** Opens the member screen from the guild chat's "member list" link; waits for n members. */
    static GuildMemberActivity openMembers(String userId, int n) throws Exception {
        GuildMessageActivity chat = openGuildChat(userId, 2);
        chat.findViewById(R.id.sub_title).performClick();
        GuildMemberActivity members = Robolectric.buildActivity(GuildMemberActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        waitUntil(() -> rows(members).getCount() == n);
        // The screen asks for the first page twice (view created, resumed): both answers land first.
        runFor(2000);
        return members;
    }

    static String memberName(Activity activity, int position) {
        return text(rows(activity).getView(position, null, list(activity)), R.id.label_one);
    }

    /** The role a member row shows (its crown: 1 leader, 2 vice master). */
    static String role(Activity activity, int position) {
        return ((UserList) rows(activity).getItem(position)).RoleList.get(0).getRoleId();
    }

    /** Long-presses a member row; waits until the rights that decide the menu have arrived. */
    static void longPress(Activity activity, int position) throws Exception {
        waitUntil(() -> {
            ShadowDialog.reset();
            ListView list = list(activity);
            list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
            return ShadowDialog.getLatestDialog() != null;
        });
    }

    static JsonObject membership(String userId) {
        return guilds().membershipOf(userId);
    }

    @Test
    public void guildHomeShowsGuildsByStatusAndATapGoesWhereTheStatusSays() throws Exception {
        guilds().join("2", "1");
        GuildActivity activity = openGuilds("2", 2);
        waitUntil(() -> "Lina's living room".equals(text(activity.findViewById(R.id.topContainer), android.R.id.text1)));

        View porto = row(activity, 0);
        assertEquals("Porto Crew", text(porto, android.R.id.text1));
        assertEquals("审核中", text(porto, android.R.id.button1));
        View owls = row(activity, 1);
        assertEquals("Night Owls", text(owls, android.R.id.text1));
        assertEquals("申请加入", text(owls, android.R.id.button1));

        list(activity).performItemClick(porto, 1, 1);
        assertEquals(activity.getString(R.string.please_wait_to_approve_join), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        list(activity).performItemClick(owls, 2, 2);
        assertEquals(GuildMemberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Night Owls", Guild.deserialize(AppContext.getStorage().get("gulid_object")).Name);
    }

    @Test
    public void joiningAGuildSendsARequestAndJoiningAnotherChangesIt() throws Exception {
        GuildActivity activity = openGuilds("2", 2);
        // The join buttons show once Mia's status (in no guild) is known.
        waitUntil(() -> row(activity, 0).findViewById(R.id.button1Container).getVisibility() == View.VISIBLE);
        row(activity, 0).findViewById(R.id.button1Container).performClick();
        assertEquals(activity.getString(R.string.join_group), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> activity.getString(R.string.successfully_group_submit).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", membership("2").get("GroupId").getAsString());
        assertFalse(membership("2").get("IsApprove").getAsBoolean());

        // Pulled to refresh: Porto Crew waits for approval; asking to join Night Owls changes the request.
        pullToRefresh(list(activity));
        waitUntil(() -> "审核中".equals(text(row(activity, 0), android.R.id.button1)) && GuildUserStatusStore.getUserStatus(activity).isHasGroupList());
        row(activity, 1).findViewById(R.id.button1Container).performClick();
        assertEquals(activity.getString(R.string.change_group), ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> membership("2") != null && "2".equals(membership("2").get("GroupId").getAsString()));
    }

    @Test
    public void guildListWorksWhileTheGuildSettingsAreMissing() throws Exception {
        guilds().settings = null;
        GuildActivity activity = openGuilds("2", 2);
        waitUntil(() -> GuildUserStatusStore.getUserStatus(activity) != null);
        pullToRefresh(list(activity));
        waitUntil(() -> row(activity, 1).findViewById(R.id.button1Container).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listContainer).getVisibility());
    }

    @Test
    public void guildListLoadsEightGuildsAPage() throws Exception {
        for (int i = 1; i <= 10; i++) {
            guilds().addGuild("Crew " + i);
        }
        GuildActivity activity = openGuilds("2", 8);
        list(activity).setSelection(8);
        waitUntil(() -> rows(activity).getCount() == 12);
        assertEquals("Crew 10", text(row(activity, 11), android.R.id.text1));
    }

    @Test
    public void memberLeavesTheGuildFromTheMemberScreen() throws Exception {
        GuildMemberActivity members = openMembers("4", 2);
        assertEquals("Jonas", memberName(members, 0));
        shadowOf(members).clickMenuItem(3);
        assertEquals(members.getString(R.string.leave_joining_group_title), ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> members.isFinishing());
        assertEquals(members.getString(R.string.leave_group_success), ShadowToast.getTextOfLatestToast());
        assertNull(membership("4"));
    }

    @Test
    public void joiningFromAnotherGuildsMemberScreenChangesTheRequest() throws Exception {
        guilds().join("2", "1");
        GuildActivity activity = openGuilds("2", 2);
        waitUntil(() -> GuildUserStatusStore.getUserStatus(activity) != null);
        list(activity).performItemClick(row(activity, 1), 2, 2);
        GuildMemberActivity members = Robolectric.buildActivity(GuildMemberActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitUntil(() -> rows(members).getCount() == 1);
        shadowOf(members).clickMenuItem(2);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> members.getString(R.string.successfully_group_submit).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", membership("2").get("GroupId").getAsString());
        assertEquals(2, Guild.deserialize(AppContext.getStorage().get("gulid_object")).GroupStatus);
    }

    @Test
    public void guildChatShowsMessagesLoadsOlderOnScrollAndPolls() throws Exception {
        for (int i = 1; i <= 20; i++) {
            guilds().addMessage("1", "4", "Old message " + i, String.format("2024-04-%02dT10:00:00.000Z", i));
        }
        GuildMessageActivity chat = openGuildChat("4", 15);
        RecyclerView list = ChatTest.messages(chat);
        assertEquals("Porto Crew", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        assertEquals("Who is going to the Porto show?", ChatTest.rowText(list, 0));
        assertEquals("Welcome to the Porto Crew!", ChatTest.rowText(list, 1));

        list.scrollToPosition(14);
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("Old message 1", ChatTest.rowText(list, 21));

        // Jonas writes meanwhile: the poll brings it in, and the view stays at the newest.
        list.scrollToPosition(0);
        guilds().addMessage("1", "3", "Rehearsal at eight!", null);
        waitUntil(() -> "Rehearsal at eight!".equals(ChatTest.rowText(list, 0)));
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() <= 1);
    }

    @Test
    public void guildChatSendsTextAndEmoji() throws Exception {
        GuildMessageActivity chat = openGuildChat("4", 2);
        ((EditText) chat.findViewById(R.id.edit_comment)).setText("I am in!");
        chat.findViewById(R.id.btn_submit).performClick();
        RecyclerView list = ChatTest.messages(chat);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("I am in!", ChatTest.rowText(list, 0));
        assertEquals(View.VISIBLE, ChatTest.row(list, 0).findViewById(R.id.self_bubble).getVisibility());
        JsonObject sent = guilds().messages.get(guilds().messages.size() - 1);
        assertEquals("4", sent.get("AppUserId").getAsString());
        assertEquals("I am in!", sent.get("Text").getAsString());

        // The emoji panel posts the chosen emoji's name.
        EventBus.getDefault().post(new EmojiName("[smile]"));
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("[smile]", guilds().messages.get(guilds().messages.size() - 1).get("Text").getAsString());
    }

    @Test
    public void guildChatNameTapMentionsAndAvatarOpensPrivateMessages() throws Exception {
        GuildMessageActivity chat = openGuildChat("4", 2);
        View row = ChatTest.row(ChatTest.messages(chat), 1);
        row.findViewById(R.id.text_view_sender_name).performClick();
        assertEquals("@@@Jonas## ", ((EditText) chat.findViewById(R.id.edit_comment)).getText().toString());
        row.findViewById(R.id.image_view_sender).performClick();
        assertEquals(PersonalMessageActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Jonas Berg", AppUser.deserialize(AppContext.getStorage().get("app_user")).Name);
    }

    @Test
    public void masterSetsAndCancelsViceMasterKicksAndWritesToAMember() throws Exception {
        server.store().users.get("4").addProperty("StateId", "21");
        GuildMemberActivity members = openMembers("3", 2);
        assertEquals("Ana", memberName(members, 1));
        assertEquals("Selangor", text(rows(members).getView(1, null, list(members)), R.id.label_two));
        longPress(members, 1);
        choose(members.getString(R.string.set_vice_guild_master));
        waitUntil(() -> "2".equals(role(members, 1)));
        assertEquals("2", membership("4").get("RoleId").getAsString());
        longPress(members, 1);
        choose(members.getString(R.string.set_cancel_vice_guild_master));
        waitUntil(() -> "3".equals(role(members, 1)));
        assertEquals("3", membership("4").get("RoleId").getAsString());

        longPress(members, 1);
        choose(members.getString(R.string.one_to_one_message));
        assertEquals(PersonalMessageActivity.class.getName(), shadowOf(members).getNextStartedActivity().getComponent().getClassName());

        longPress(members, 1);
        choose(members.getString(R.string.delete));
        assertEquals(members.getString(R.string.kick_member), ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(members).getCount() == 1);
        assertEquals(members.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertNull(membership("4"));
    }

    @Test
    public void applicantsAreAcceptedOrRejected() throws Exception {
        guilds().join("2", "1");
        GuildMemberActivity members = openMembers("3", 2);
        shadowOf(members).clickMenuItem(1);
        GuildMemberApprovingActivity approving = Robolectric.buildActivity(GuildMemberApprovingActivity.class, shadowOf(members).getNextStartedActivity()).setup().get();
        waitUntil(() -> rows(approving).getCount() == 2);
        runFor(2000);
        assertEquals("Tom", memberName(approving, 0));

        waitUntil(() -> {
            list(approving).performItemClick(null, 0, 0);
            return ShadowDialog.getLatestDialog() != null;
        });
        choose(approving.getString(R.string.accept_member));
        waitUntil(() -> rows(approving).getCount() == 1);
        assertEquals(approving.getString(R.string.member_added), ShadowToast.getTextOfLatestToast());
        assertTrue(membership("5").get("IsApprove").getAsBoolean());

        list(approving).performItemClick(null, 0, 0);
        choose(approving.getString(R.string.delete));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(approving).getCount() == 0);
        assertNull(membership("2"));
    }

    @Test
    public void createdGuildWithItsImageAwaitsApproval() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "crew.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CreateGuildActivity create = openCreateGuild("2");
        ((EditText) create.findViewById(R.id.edit_title)).setText("Braga Fans");
        ((EditText) create.findViewById(R.id.edit_box)).setText("From Braga with love.");
        create.findViewById(R.id.add_button).performClick();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        create.findViewById(R.id.sub_title).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && create.getString(R.string.created_successfully_guild).equals(((TextView) dialog().findViewById(android.R.id.message)).getText().toString()));
        JsonObject guild = guilds().guilds.get(guilds().guilds.size() - 1);
        assertEquals("Braga Fans", guild.get("Name").getAsString());
        assertFalse(guild.get("IsApprove").getAsBoolean());
        waitUntil(() -> !guild.get("ImageUrl").getAsString().isEmpty());
        assertTrue(server.store().files.get(guild.get("ImageUrl").getAsString().replace(server.store().mediaUrl, "")).length > 0);
        assertEquals("1", membership("2").get("RoleId").getAsString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(create::isFinishing);
    }

    @Test
    public void legacyGuildChatReadsSendsAndDeletes() throws Exception {
        startApp();
        logInAs("4");
        JsonObject porto = guilds().guilds.get(0);
        Guild guild = Guild.deserialize(porto.toString());
        guild.GroupStatus = 3;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldGuildMessageActivity.class).putExtra("gulid_object", guild.toString());
        OldGuildMessageActivity chat = Robolectric.buildActivity(OldGuildMessageActivity.class, intent).setup().get();
        ListView list = (ListView) chat.findViewById(R.id.listView1);
        waitUntil(() -> list.getAdapter().getCount() == 1 + 2);

        ((EditText) chat.findViewById(R.id.message)).setText("Back from the show");
        chat.findViewById(R.id.submit).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1 + 3);
        assertEquals("Back from the show", guilds().messages.get(guilds().messages.size() - 1).get("Text").getAsString());

        // A short first page leaves no "see more" header: the sent message is the third row.
        Message sent = (Message) list.getItemAtPosition(2);
        assertEquals("Back from the show", sent.Text);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1 + 2);
        assertEquals(2, guilds().messages.size());
        for (JsonObject message : guilds().messages) {
            assertFalse(sent.MessageId.equals(message.get("MessageId").getAsString()));
        }
    }

    @Test
    public void guildCreationIsNotOfferedWhileClosed() throws Exception {
        guilds().settings.get(3).getAsJsonObject().addProperty("Value", "0");
        GuildActivity activity = openGuilds("2", 2);
        waitUntil(() -> GuildSettingStore.getSettings(activity) != null);
        pullToRefresh(list(activity));
        runFor(2000);
        assertEquals(View.GONE, activity.findViewById(R.id.addButton).getVisibility());
    }

    @Test
    public void creatingAGuildUnderATakenNameShowsTheRefusal() throws Exception {
        CreateGuildActivity create = openCreateGuild("2");
        ((EditText) create.findViewById(R.id.edit_title)).setText("Porto Crew");
        create.findViewById(R.id.sub_title).performClick();
        waitUntil(() -> "A guild with this name exists.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(create.isFinishing());
        assertEquals(2, guilds().guilds.size());
    }

    @Test
    public void aMembersRowShowsNoBadgeWhereTheLeadersWasShown() throws Exception {
        GuildMemberActivity members = openMembers("4", 2);
        View row = rows(members).getView(0, null, list(members));
        assertEquals("1", role(members, 0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.crown_img).getVisibility());
        // Scrolled: the list binds Ana into the row view that showed Jonas.
        row = rows(members).getView(1, row, list(members));
        assertEquals("Ana", text(row, R.id.label_one));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.crown_img).getVisibility());
    }
}
