package com.norrolor.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.personalmessage.PersonaFriendsListActivity;
import com.norrolor.personal.personalmessage.PersonalMessageActivity;
import com.norrolor.personal.usermodule.UserActivity;
import com.norrolor.personal.widget.EndlessGridView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MessageRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTestBase {

    /** Each test starts from the seeded accounts and messages (the server lives as long as the class). */
    @Before
    public void reseed() {
        synchronized (server.store()) {
            server.store().users.keySet().removeIf(id -> id.startsWith("90"));
            MessageRoutes.of(server.store()).reseed();
        }
    }

    /** Signs the user in, starts the app and opens the inbox from the Me page's messages entry. */
    static PersonaFriendsListActivity openInbox(String userId) throws Exception {
        UserActivity me = ProfileTest.openMePageAs(userId);
        me.findViewById(R.id.messaging).performClick();
        Intent next = shadowOf(me).getNextStartedActivity();
        assertEquals(PersonaFriendsListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PersonaFriendsListActivity.class, next).setup().get();
    }

    /** Opens the inbox of the user and taps the conversation with the given name. */
    static PersonalMessageActivity openConversation(String userId, String name) throws Exception {
        PersonaFriendsListActivity inbox = openInbox(userId);
        ListView list = (ListView) inbox.findViewById(R.id.list_view);
        waitUntil(() -> rows(list) > 0);
        for (int i = 0; i < rows(list); i++) {
            if (name.equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString())) {
                list.performItemClick(null, i, i);
            }
        }
        return Robolectric.buildActivity(PersonalMessageActivity.class, shadowOf(inbox).getNextStartedActivity()).setup().get();
    }

    /** Rows of a list, without its header and footer views. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Adds an account "Fan n" (a copy of the fan's) that wrote to user 2 on the given day of January. */
    static void addFanWhoWrote(int n, int day) {
        synchronized (server.store()) {
            JsonObject fan = server.store().users.get("2").deepCopy();
            fan.addProperty("AppUserId", "90" + n);
            fan.addProperty("Name", "Fan " + n);
            fan.addProperty("NickName", "Fan " + n);
            server.store().users.put("90" + n, fan);
            MessageRoutes.of(server.store()).add("90" + n, "2", "Hello from fan " + n, String.format("2024-01-%02dT10:00:00.000Z", day));
        }
    }

    static String name(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void inboxListsConversationsWithUnreadDotRefreshesLoadsMoreAndOpensOne() throws Exception {
        for (int n = 1; n <= 15; n++) {
            addFanWhoWrote(n, n);
        }
        PersonaFriendsListActivity inbox = openInbox("2");
        ListView list = (ListView) inbox.findViewById(R.id.list_view);
        waitUntil(() -> rows(list) == 15);
        assertEquals("Lina", name(list, 0));
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.red_dot).getVisibility());
        assertEquals("Fan 15", name(list, 1));

        list.setSelection(14);
        waitUntil(() -> rows(list) == 16);
        assertEquals("Fan 1", name(list, 15));

        MessageRoutes.of(server.store()).add("901", "2", "Are you coming tonight?", null);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) inbox.findViewById(R.id.pull_refresh);
        pull(refresh);
        waitUntil(() -> "Fan 1".equals(name(list, 0)));
        assertEquals(15, rows(list));

        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(inbox).getNextStartedActivity();
        assertEquals(PersonalMessageActivity.class.getName(), next.getComponent().getClassName());
        PersonalMessageActivity conversation = Robolectric.buildActivity(PersonalMessageActivity.class, next).setup().get();
        assertEquals("Lina", ((TextView) conversation.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void conversationPagesSendsPollsAndDeletesAndThePeerSeesItUnread() throws Exception {
        for (int i = 0; i < 30; i++) {
            JsonObject old = MessageRoutes.of(server.store()).add("1", "2", "Old note " + i, String.format("2024-02-01T10:%02d:00.000Z", i));
            old.addProperty("IsRead", true);
        }
        PersonalMessageActivity conversation = openConversation("2", "Lina");
        assertEquals("Lina", ((TextView) conversation.findViewById(R.id.title)).getText().toString());
        ListView list = (ListView) conversation.findViewById(R.id.listview);
        waitUntil(() -> rows(list) == 30);
        assertEquals("Backstage passes are waiting for you.", text(list, 29));
        TextView loadMore = (TextView) conversation.findViewById(R.id.text);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
        loadMore.performClick();
        waitUntil(() -> rows(list) == 33);
        assertEquals("Old note 0", text(list, 0));
        assertEquals(View.GONE, loadMore.getVisibility());

        ((EditText) conversation.findViewById(R.id.edit_comment)).setText("See you at the show");
        conversation.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> rows(list) == 34);
        assertEquals("See you at the show", text(list, 33));
        synchronized (server.store()) {
            JsonObject peerRow = MessageRoutes.of(server.store()).conversations("1", 0, 15).get(0).getAsJsonObject();
            assertEquals("2", peerRow.get("AppUserId").getAsString());
            assertEquals("See you at the show", peerRow.get("LastMessage").getAsString());
            assertEquals(1, peerRow.get("TotalUnread").getAsInt());
        }

        MessageRoutes.of(server.store()).add("1", "2", "Great, bring the sign!", null);
        runFor(10000);
        waitUntil(() -> rows(list) == 35);
        assertEquals("Great, bring the sign!", text(list, 34));

        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(34, null, list), 34, 34);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list) == 34);
        assertFalse(texts(list).contains("See you at the show"));
        synchronized (server.store()) {
            assertEquals("Great, bring the sign!", MessageRoutes.of(server.store()).conversations("1", 0, 15).get(0).getAsJsonObject().get("LastMessage").getAsString());
        }
    }

    /** The seeded peer as a message screen receives it. */
    static AppUserMessaging lina() {
        synchronized (server.store()) {
            return AppUserMessaging.deserialize(server.store().publicUser("1").toString());
        }
    }

    @Test
    public void legacyConversationReadsOlderPagesPollsSendsAndDeletes() throws Exception {
        for (int i = 0; i < 50; i++) {
            MessageRoutes.of(server.store()).add("2", "1", "Fan mail " + i, String.format("2024-03-01T10:%02d:00.000Z", i));
        }
        MainActivity home = startApp();
        logInAs("2");
        MessageActivity.start(home, lina());
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Lina", ((TextView) screen.getSupportActionBar().getCustomView().findViewById(R.id.label_one)).getText().toString());
        ListView list = (ListView) screen.findViewById(R.id.listView1);
        waitUntil(() -> rows(list) == 50);
        TextView loadMore = (TextView) screen.findViewById(R.id.loadmore);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
        loadMore.performClick();
        waitUntil(() -> rows(list) == 53);
        assertEquals("Fan mail 0", bubble(list, 0));
        assertEquals(View.GONE, loadMore.getVisibility());

        ((EditText) screen.findViewById(R.id.message)).setText("Second row, left side");
        screen.findViewById(R.id.submit).performClick();
        waitUntil(() -> rows(list) == 54);
        assertEquals("Second row, left side", bubble(list, 53));

        MessageRoutes.of(server.store()).add("1", "2", "Noted!", null);
        runFor(10000);
        waitUntil(() -> rows(list) == 55);
        assertEquals("Noted!", bubble(list, 54));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 54, 54);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list) == 54);
        synchronized (server.store()) {
            assertEquals("Noted!", MessageRoutes.of(server.store()).conversations("1", 0, 15).get(0).getAsJsonObject().get("LastMessage").getAsString());
        }
    }

    @Test
    public void oneOnOneScreenReadsSendsPollsAndDeletes() throws Exception {
        MainActivity home = startApp();
        logInAs("2");
        Intent intent = new Intent(home, OneOnOneMessageActivity.class).putExtra("title_name", "Lina").putExtra("user", lina().toString());
        OneOnOneMessageActivity screen = Robolectric.buildActivity(OneOnOneMessageActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listView1);
        waitUntil(() -> rows(list) == 3);
        assertEquals("Backstage passes are waiting for you.", bubble(list, 2));

        ((EditText) screen.findViewById(R.id.message)).setText("Can I bring a friend?");
        screen.findViewById(R.id.submit).performClick();
        waitUntil(() -> rows(list) == 4);
        assertEquals("Can I bring a friend?", bubble(list, 3));

        MessageRoutes.of(server.store()).add("1", "2", "Of course", null);
        runFor(10000);
        waitUntil(() -> rows(list) == 5);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 4, 4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list) == 4);
        assertEquals("Of course", bubble(list, 3));
    }

    /** No screen of the app hosts the friend lists: a plain activity with an action bar hosts one here. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void friendListShowsFriendsAndSuggestionsSearchesAndOpensTheLegacyConversation() throws Exception {
        addFanWhoWrote(1, 5);
        startApp();
        logInAs("2");
        MessagingFriendListFragment fragment = new MessagingFriendListFragment();
        AppCompatActivity host = host(fragment);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        waitUntil(() -> list.getAdapter().getCount() == 7);
        assertEquals(host.getString(R.string.friends), ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("Lina", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title)).getText().toString());
        assertEquals("1", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.unread)).getText().toString());
        assertEquals(host.getString(R.string.suggested_user), ((TextView) list.getAdapter().getView(3, null, list)).getText().toString());

        SearchView search = (SearchView) ((ViewGroup) fragment.getView().findViewById(R.id.searchViewHolder)).getChildAt(0);
        search.setQuery("hart", false);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("Lina", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lina", next.getStringExtra("username"));
    }

    @Test
    public void friendGridShowsUsersWithUnreadCountsSearchesAndOpensTheConversation() throws Exception {
        addFanWhoWrote(1, 5);
        startApp();
        logInAs("2");
        OneOnOneFriendsListFragment fragment = new OneOnOneFriendsListFragment();
        AppCompatActivity host = host(fragment);
        GridView grid = ((EndlessGridView) fragment.getView().findViewById(R.id.gridview)).getGridView();
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals("Lina", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.label_one)).getText().toString());
        assertEquals("1", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.unread)).getText().toString());

        SearchView search = (SearchView) ((ViewGroup) fragment.getView().findViewById(R.id.searchViewHolder)).getChildAt(0);
        search.setQuery("fan", false);
        waitUntil(() -> grid.getAdapter().getCount() == 1);
        assertEquals("Fan 1", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.label_one)).getText().toString());
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonalMessageActivity.class.getName(), next.getComponent().getClassName());
        PersonalMessageActivity conversation = Robolectric.buildActivity(PersonalMessageActivity.class, next).setup().get();
        assertEquals("Fan 1", ((TextView) conversation.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aConversationShorterThanAPageOffersNoOlderMessages() throws Exception {
        PersonalMessageActivity conversation = openConversation("2", "Lina");
        ListView list = (ListView) conversation.findViewById(R.id.listview);
        waitUntil(() -> rows(list) == 3);
        assertEquals(View.GONE, conversation.findViewById(R.id.text).getVisibility());
    }

    @Test
    public void legacyScreensShowTheServersErrorWhenAConversationFailsToLoad() throws Exception {
        MainActivity home = startApp();
        logInAs("2");
        AppUserMessaging nobody = lina();
        nobody.AppUserId = "999";
        MessageActivity.start(home, nobody);
        Robolectric.buildActivity(MessageActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("No user 999", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        runFor(10000);

        Intent intent = new Intent(home, OneOnOneMessageActivity.class).putExtra("user", nobody.toString());
        OneOnOneMessageActivity screen = Robolectric.buildActivity(OneOnOneMessageActivity.class, intent).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No user 999", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        runFor(10000);
        assertFalse(screen.isFinishing());
    }

    /** The text a chat bubble shows. */
    static String bubble(ListView list, int row) {
        View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return ((TextView) view.findViewById(R.id.subtitle)).getText().toString();
    }

    /** The text of a message row (rows counted without the list's header). */
    static String text(ListView list, int row) {
        return ((Message) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(row)).Text;
    }

    static java.util.List<String> texts(ListView list) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            texts.add(text(list, i));
        }
        return texts;
    }

    /**
     * A pull to refresh: Robolectric draws nothing, so the spinner animation that ends a pull
     * never ends; the listener the layout holds is called as that animation's end would.
     */
    static void pull(SwipeRefreshLayout refresh) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }
}
