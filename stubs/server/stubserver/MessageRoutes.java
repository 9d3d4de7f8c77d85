/*
 * Private messages of the backend stand-in (see StubServer): messages between two accounts of
 * Store.users, each stored with its read state (seed.json "PrivateMessages": FromAppUserId,
 * ToAppUserId, Text, CreateDate, IsRead).
 *
 * Message/AppUsers lists the caller's conversations, the latest first, with the last message and
 * the number of messages the caller has not read; Message/List pages a conversation (with an empty
 * lastMessageDateTime the skip/take page counted from the newest, else those written after the
 * date) and marks the partner's messages read; Message/Post stores a message and answers those
 * after lastMessageDateTime with the new one; Message/Delete removes the sender's own message.
 * appUser/Search finds the other accounts by name or nickname; User/GetSuggestedUsers lists the
 * other accounts. Every user row carries its conversation's last message, date and unread count.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Auth;
import stubserver.StubServer.Request;

public class MessageRoutes {

    /** LastMessageDate of a user the caller never wrote with. */
    private static final String NEVER = "2024-01-01T00:00:00.000Z";

    private final Store store;
    /** All private messages, oldest first: MessageId, FromAppUserId, ToAppUserId, Text, CreateDate, IsRead. */
    public final List<JsonObject> messages = new ArrayList<>();
    private int lastId;
    private String baseUrl;

    private MessageRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        MessageRoutes pm = new MessageRoutes(store);
        pm.loadSeed(server.baseUrl());
        store.addArea(pm);
        server.route("GET", "Message/AppUsers", true, Auth.OPTIONAL, pm::conversations);
        server.route("GET", "Message/List", true, Auth.REQUIRED, pm::list);
        server.route("POST", "Message/Post", true, Auth.REQUIRED, pm::post);
        server.route("DELETE", "Message/Delete", true, Auth.REQUIRED, pm::delete);
        server.route("GET", "appUser/Search", true, Auth.OPTIONAL, pm::search);
        server.route("GET", "User/GetSuggestedUsers", true, Auth.OPTIONAL, pm::suggested);
    }

    /** The private messages of a server's store, for tests. */
    public static MessageRoutes of(Store store) {
        return store.area(MessageRoutes.class);
    }

    /** Puts the messages back to the seed's, for tests. */
    public void reseed() {
        synchronized (store) {
            messages.clear();
            loadSeed(baseUrl);
        }
    }

    private void loadSeed(String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject seed = Store.readSeed(Paths.get(StubServer.SEED_PATH), baseUrl);
        for (JsonElement e : seed.has("PrivateMessages") ? seed.getAsJsonArray("PrivateMessages") : new JsonArray()) {
            JsonObject m = e.getAsJsonObject();
            JsonObject added = add(m.get("FromAppUserId").getAsString(), m.get("ToAppUserId").getAsString(), m.get("Text").getAsString(),
                    m.get("CreateDate").getAsString());
            added.addProperty("IsRead", m.has("IsRead") && m.get("IsRead").getAsBoolean());
        }
    }

    /** Stores a message, unread, written now when date is null; returns it. */
    public JsonObject add(String fromUserId, String toUserId, String text, String date) {
        synchronized (store) {
            if (date == null) {
                date = store.nextDate();
            }
            JsonObject message = new JsonObject();
            message.addProperty("MessageId", String.valueOf(++lastId));
            message.addProperty("FromAppUserId", fromUserId);
            message.addProperty("ToAppUserId", toUserId);
            message.addProperty("Text", text);
            message.addProperty("CreateDate", date);
            message.addProperty("IsRead", false);
            messages.add(message);
            return message;
        }
    }

    /** Message/AppUsers: the caller's conversation partners, latest message first, skip/take; none for a guest. */
    private JsonArray conversations(Request r) {
        return r.userId == null ? new JsonArray() : conversations(r.userId, r.intParam("skip", 0), r.intParam("take", 15));
    }

    /** A user's conversation partners (AppUserMessaging with LastMessage, LastMessageDate, TotalUnread), latest first. */
    public JsonArray conversations(String userId, int skip, int take) {
        Set<String> partners = new LinkedHashSet<>();
        for (JsonObject m : messages) {
            String from = m.get("FromAppUserId").getAsString();
            String to = m.get("ToAppUserId").getAsString();
            if (from.equals(userId) || to.equals(userId)) {
                partners.add(from.equals(userId) ? to : from);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String partner : partners) {
            rows.add(userRow(partner, userId));
        }
        rows.sort(Comparator.comparing((JsonObject row) -> Store.instant(row.get("LastMessageDate").getAsString())).reversed());
        return page(rows, skip, take);
    }

    /** Message/List: a page of the conversation with targetAppUserId; the partner's messages become read. */
    private JsonObject list(Request r) {
        String target = partner(r.required("targetAppUserId"));
        List<JsonObject> thread = thread(r.userId, target);
        String date = r.param("lastMessageDateTime");
        JsonArray list = new JsonArray();
        if (date == null || date.isEmpty()) {
            int skip = Math.max(r.intParam("skip", 0), 0);
            int take = r.intParam("take", 30);
            for (int i = Math.max(thread.size() - skip - take, 0); i < thread.size() - skip; i++) {
                list.add(view(thread.get(i), r.userId));
            }
        } else {
            Instant after = Store.instantOrNull(date);
            if (after == null) {
                throw new ApiError(400, 1000, "InvalidParameter", "Not a date: " + date);
            }
            for (JsonObject m : thread) {
                if (Store.instant(m.get("CreateDate").getAsString()).isAfter(after)) {
                    list.add(view(m, r.userId));
                }
            }
        }
        for (JsonObject m : thread) {
            if (m.get("ToAppUserId").getAsString().equals(r.userId)) {
                m.addProperty("IsRead", true);
            }
        }
        return wrapper(thread.size(), list);
    }

    /** Message/Post: {ToAppUserId, Text} from the caller; answers the messages after lastMessageDateTime with the new one. */
    private JsonObject post(Request r) {
        JsonObject body = r.bodyJson();
        String to = partner(body.has("ToAppUserId") && !body.get("ToAppUserId").isJsonNull() ? body.get("ToAppUserId").getAsString() : "");
        if (to.equals(r.userId)) {
            throw new ApiError(400, 1000, "InvalidRecipient", "A message cannot be sent to oneself.");
        }
        String text = body.has("Text") && !body.get("Text").isJsonNull() ? body.get("Text").getAsString() : "";
        if (text.trim().isEmpty()) {
            throw new ApiError(400, 1000, "MessageBlank", "The message is blank.");
        }
        JsonObject sent = add(r.userId, to, text, null);
        Instant after = Store.instantOrNull(r.param("lastMessageDateTime"));
        List<JsonObject> thread = thread(r.userId, to);
        JsonArray list = new JsonArray();
        for (JsonObject m : thread) {
            if (m == sent || (after != null && Store.instant(m.get("CreateDate").getAsString()).isAfter(after))) {
                list.add(view(m, r.userId));
            }
        }
        return wrapper(thread.size(), list);
    }

    /** Message/Delete: the sender removes one of their messages. */
    private String delete(Request r) {
        String id = r.required("messageId");
        for (JsonObject m : messages) {
            if (m.get("MessageId").getAsString().equals(id)) {
                if (!m.get("FromAppUserId").getAsString().equals(r.userId)) {
                    throw new ApiError(403, 1005, "NotAllowed", "Only the sender can delete this message.");
                }
                messages.remove(m);
                return "Deleted";
            }
        }
        throw new ApiError(404, 404, "MessageNotFound", "No message " + id);
    }

    /** appUser/Search: accounts other than the caller whose name or nickname holds input, skip/take. */
    private JsonArray search(Request r) {
        String input = r.required("input").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : store.users.entrySet()) {
            JsonObject user = e.getValue();
            boolean named = user.has("Name") && user.get("Name").getAsString().toLowerCase(Locale.ROOT).contains(input)
                    || user.has("NickName") && user.get("NickName").getAsString().toLowerCase(Locale.ROOT).contains(input);
            if (named && !e.getKey().equals(r.userId)) {
                hits.add(userRow(e.getKey(), r.userId));
            }
        }
        return page(hits, r.intParam("skip", 0), r.intParam("take", 50));
    }

    /** User/GetSuggestedUsers: every account other than the caller. */
    private JsonArray suggested(Request r) {
        List<JsonObject> others = new ArrayList<>();
        for (String id : store.users.keySet()) {
            if (!id.equals(r.userId)) {
                others.add(userRow(id, r.userId));
            }
        }
        return page(others, 0, others.size());
    }

    private String partner(String userId) {
        if (userId.isEmpty() || !store.users.containsKey(userId)) {
            throw new ApiError(404, 404, "UserNotFound", "No user " + userId);
        }
        return userId;
    }

    /** The messages between two users, oldest first. */
    private List<JsonObject> thread(String a, String b) {
        List<JsonObject> thread = new ArrayList<>();
        for (JsonObject m : messages) {
            String from = m.get("FromAppUserId").getAsString();
            String to = m.get("ToAppUserId").getAsString();
            if ((from.equals(a) && to.equals(b)) || (from.equals(b) && to.equals(a))) {
                thread.add(m);
            }
        }
        thread.sort(Comparator.comparing((JsonObject m) -> Store.instant(m.get("CreateDate").getAsString())));
        return thread;
    }

    private JsonObject view(JsonObject m, String userId) {
        JsonObject view = new JsonObject();
        for (String name : new String[] {"MessageId", "FromAppUserId", "ToAppUserId", "Text", "CreateDate"}) {
            view.add(name, m.get(name).deepCopy());
        }
        view.addProperty("IsMine", m.get("FromAppUserId").getAsString().equals(userId));
        view.add("UserModel", store.publicUser(m.get("FromAppUserId").getAsString()));
        view.add("AttachmentList", new JsonArray());
        return view;
    }

    /**
     * An account as AppUserMessaging, with the last message of its conversation with the caller,
     * that message's date (the seed date when they never wrote) and the messages the caller has
     * not read.
     */
    private JsonObject userRow(String userId, String callerId) {
        JsonObject user = store.publicUser(userId);
        JsonObject row = new JsonObject();
        for (String name : new String[] {"AppUserId", "Name", "NickName", "ThumbnailUrl", "ImageUrl", "Email", "Role"}) {
            if (user.has(name)) {
                row.add(name, user.get(name));
            }
        }
        List<JsonObject> thread = callerId == null ? new ArrayList<JsonObject>() : thread(callerId, userId);
        JsonObject last = thread.isEmpty() ? null : thread.get(thread.size() - 1);
        row.addProperty("LastMessage", last == null ? "" : last.get("Text").getAsString());
        row.addProperty("LastMessageDate", last == null ? NEVER : last.get("CreateDate").getAsString());
        int unread = 0;
        for (JsonObject m : thread) {
            if (m.get("ToAppUserId").getAsString().equals(callerId) && !m.get("IsRead").getAsBoolean()) {
                unread++;
            }
        }
        row.addProperty("TotalUnread", unread);
        return row;
    }

    private static JsonObject wrapper(int total, JsonArray list) {
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("TotalMessages", total);
        wrapper.add("MessageList", list);
        return wrapper;
    }

    private static JsonArray page(List<JsonObject> rows, int skip, int take) {
        if (skip < 0 || take < 0) {
            throw new ApiError(400, 1000, "InvalidParameter", "skip and take must not be negative.");
        }
        JsonArray page = new JsonArray();
        for (int i = skip; i < rows.size() && i < (long) skip + take; i++) {
            page.add(rows.get(i));
        }
        return page;
    }
}
