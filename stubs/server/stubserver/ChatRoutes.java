/*
 * Chat area of the backend stand-in (see StubServer): the official chat room (Chat/*) and the
 * rooms users create (forums of ForumType 1).
 *
 * The official room's messages live here (seed.json "ChatMessages"); a message is featured when
 * it is flagged IsFeature or its author is the app owner. Lists: with an empty
 * lastMessageDateTime a page (skip/take) counted from the newest message; with a date, the
 * messages written after it. A photo or voice message stores the uploaded file and serves it under
 * /media/; a voice message by anyone but the app owner takes one voice message from the sender's
 * wallet (ShopRoutes). Only the author, an admin or the app owner deletes a message.
 *
 * Rooms are kept with the board's forums in Store.forums (seed "ChatRooms"), so Forum/List,
 * Forum/MessageList and Forum/Message (ForumRoutes) serve them; here a room is created, gets its
 * cover (its one Gallery photo), lists its featured messages and is deleted by its creator.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ChatRoutes {

    static final int PHOTO = 2, AUDIO = 7;
    static final int ADMIN = 1, APP_OWNER = 2;
    /** The wallet's product of voice messages (the app asks Wallet/Product?virtualId=1). */
    static final int VOICE_PRODUCT = 1;


    private final Store store;
    /** The official room's messages, oldest first: ChatId, AppUserId, Text, CreateDate, IsFeature, AttachmentList. */
    public final List<JsonObject> messages = new ArrayList<>();
    /** Chat/ChatRoomDetails: ChatRoomName, ChatRoomDescription. */
    public JsonObject details = new JsonObject();
    private int lastId;

    private ChatRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        ChatRoutes chat = new ChatRoutes(store);
        chat.loadSeed(server.baseUrl());
        store.addArea(chat);
        server.route("GET", "Chat/List", true, StubServer.Auth.OPTIONAL, r -> chat.list(r, false));
        server.route("GET", "Chat/FeatureMessageList", true, StubServer.Auth.OPTIONAL, r -> chat.list(r, true));
        server.route("POST", "Chat/Message", true, StubServer.Auth.REQUIRED, signedIn(chat::send));
        server.route("DELETE", "Chat/Message", true, StubServer.Auth.REQUIRED, signedIn(chat::delete));
        server.route("POST", "Chat/Attachment", true, StubServer.Auth.REQUIRED, signedIn(chat::attach));
        server.route("GET", "Chat/ChatRoomDetails", true, StubServer.Auth.NONE, r -> chat.details);
        server.route("POST", "Forum", true, StubServer.Auth.REQUIRED, signedIn(chat::createRoom));
        server.route("POST", "Forum/Photo", true, StubServer.Auth.REQUIRED, signedIn(chat::roomCover));
        server.route("DELETE", "Forum", true, StubServer.Auth.REQUIRED, signedIn(chat::deleteRoom));
        server.route("GET", "Forum/FeatureMessageList", true, StubServer.Auth.OPTIONAL, chat::roomFeatured);
    }

    /** A user action: a guest token is refused as no token is. */
    private static StubServer.Handler signedIn(StubServer.Handler handler) {
        return r -> {
            if (r.userId == null) {
                throw new StubServer.ApiError(401, 1004, "LoginRequired", "Please log in first.");
            }
            return handler.handle(r);
        };
    }

    /** The chat state of a server's store, for tests. */
    public static ChatRoutes of(Store store) {
        return store.area(ChatRoutes.class);
    }

    private void loadSeed(String baseUrl) {
        JsonObject seed = Store.readSeed(Paths.get(StubServer.SEED_PATH), baseUrl);
        if (seed.has("ChatRoom")) {
            details = seed.getAsJsonObject("ChatRoom");
        }
        for (JsonElement e : seed.has("ChatMessages") ? seed.getAsJsonArray("ChatMessages") : new JsonArray()) {
            JsonObject m = e.getAsJsonObject();
            add(m.get("AppUserId").getAsString(), m.get("Text").getAsString(), m.has("IsFeature") && m.get("IsFeature").getAsBoolean(),
                    new JsonArray(), m.get("CreateDate").getAsString());
        }
        for (JsonElement e : seed.has("ChatRooms") ? seed.getAsJsonArray("ChatRooms") : new JsonArray()) {
            JsonObject room = e.getAsJsonObject();
            room.addProperty("ForumType", 1);
            room.addProperty("CategoryId", "");
            if (!room.has("Description")) {
                room.addProperty("Description", "");
            }
            ForumRoutes.complete(room);
            store.forums.add(room);
        }
    }

    /**
     * Adds a message to the official room, written now when date is null; returns it.
     */
    public JsonObject add(String userId, String text, boolean featured, JsonArray attachments, String date) {
        synchronized (store) {
            if (date == null) {
                date = store.nextDate();
            }
            JsonObject message = new JsonObject();
            message.addProperty("ChatId", String.valueOf(++lastId));
            message.addProperty("AppUserId", userId);
            message.addProperty("Text", text);
            message.addProperty("CreateDate", date);
            message.addProperty("IsFeature", featured);
            message.add("AttachmentList", attachments);
            messages.add(message);
            return message;
        }
    }

    // ---- the official room

    /** Chat/List, Chat/FeatureMessageList. */
    private JsonObject list(StubServer.Request r, boolean featuredOnly) {
        List<JsonObject> room = new ArrayList<>();
        for (JsonObject m : messages) {
            if (!featuredOnly || featured(m)) {
                room.add(m);
            }
        }
        return page(room, r, m -> view(m, r.userId));
    }

    /** Chat/Message (POST): a text message; answers the messages after lastMessageDateTime with the new one. */
    private JsonObject send(StubServer.Request r) {
        String text = r.bodyJson().has("Text") ? r.bodyJson().get("Text").getAsString() : "";
        if (text.trim().isEmpty()) {
            throw new StubServer.ApiError(400, 1000, "MessageBlank", "The message is blank.");
        }
        return sent(add(r.userId, text, false, new JsonArray(), null), r);
    }

    /** Chat/Attachment (multipart): a photo or voice message (Type; else from the file's extension). */
    private JsonObject attach(StubServer.Request r) {
        StubServer.Part part = r.file();
        if (part.data.length == 0) {
            throw new StubServer.ApiError(400, 1000, "EmptyFile", "The file is empty.");
        }
        String name = part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        int type = r.intParam("Type", name.toLowerCase().matches(".*\\.(mp4|m4a|aac|3gp|amr|mp3|wav)$") ? AUDIO : PHOTO);
        if (type != PHOTO && type != AUDIO) {
            throw new StubServer.ApiError(400, 1000, "InvalidParameter", "Not an attachment type: " + type);
        }
        if (type == AUDIO && store.users.get(r.userId).get("Role").getAsInt() != APP_OWNER) {
            useVoiceMessage(r.userId);
        }
        String stored = "chat-" + (lastId + 1) + "-" + name;
        store.files.put(stored, part.data);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("Url", store.mediaUrl + stored);
        attachment.addProperty("ThumbnailUrl", store.mediaUrl + stored);
        attachment.addProperty("FileType", type);
        int seconds = type == AUDIO ? mp4Seconds(part.data) : 0;
        attachment.addProperty("Minute", seconds / 60);
        attachment.addProperty("Second", seconds % 60);
        JsonArray attachments = new JsonArray();
        attachments.add(attachment);
        String title = r.param("title");
        return sent(add(r.userId, title == null ? "" : title, false, attachments, null), r);
    }

    /**
     * A voice message takes one "Voice message" (virtual product VOICE_PRODUCT) from the sender's
     * wallet (ShopRoutes); the app owner records without.
     */
    private void useVoiceMessage(String userId) {
        Map<Integer, Integer> wallet = ShopRoutes.of(store).wallets.get(userId);
        int held = wallet == null ? 0 : wallet.getOrDefault(VOICE_PRODUCT, 0);
        if (held < 1) {
            throw new StubServer.ApiError(400, 2009, "InsufficientVoice", "No voice messages left in the wallet.");
        }
        wallet.put(VOICE_PRODUCT, held - 1);
    }

    /** Chat/Message (DELETE): by its author, an admin or the app owner. */
    private String delete(StubServer.Request r) {
        String chatId = r.required("chatId");
        for (JsonObject m : messages) {
            if (m.get("ChatId").getAsString().equals(chatId)) {
                int role = store.users.get(r.userId).get("Role").getAsInt();
                if (!m.get("AppUserId").getAsString().equals(r.userId) && role != ADMIN && role != APP_OWNER) {
                    throw new StubServer.ApiError(403, 1005, "NotAllowed", "Only the author can delete this message.");
                }
                messages.remove(m);
                return "Deleted";
            }
        }
        throw new StubServer.ApiError(404, 404, "MessageNotFound", "No message " + chatId);
    }

    private JsonObject sent(JsonObject message, StubServer.Request r) {
        Instant after = Store.instantOrNull(r.param("lastMessageDateTime"));
        JsonArray list = new JsonArray();
        for (JsonObject m : messages) {
            if (m == message || (after != null && Store.instant(m.get("CreateDate").getAsString()).isAfter(after))) {
                list.add(view(m, r.userId));
            }
        }
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("TotalMessages", messages.size());
        wrapper.add("MessageList", list);
        return wrapper;
    }

    private boolean featured(JsonObject m) {
        JsonObject author = store.users.get(m.get("AppUserId").getAsString());
        return m.get("IsFeature").getAsBoolean() || (author != null && author.get("Role").getAsInt() == APP_OWNER);
    }

    private JsonObject view(JsonObject m, String userId) {
        JsonObject view = new JsonObject();
        for (String name : Arrays.asList("ChatId", "Text", "CreateDate", "AttachmentList")) {
            view.add(name, m.get(name).deepCopy());
        }
        view.addProperty("FromAppUserId", m.get("AppUserId").getAsString());
        view.addProperty("IsMine", m.get("AppUserId").getAsString().equals(userId));
        view.add("UserModel", store.publicUser(m.get("AppUserId").getAsString()));
        return view;
    }

    // ---- user rooms

    /** Forum (POST): a room {ForumType 1, Title} created by the caller. */
    private JsonObject createRoom(StubServer.Request r) {
        JsonObject body = r.bodyJson();
        String title = body.has("Title") ? body.get("Title").getAsString().trim() : "";
        if (title.isEmpty()) {
            throw new StubServer.ApiError(400, 1000, "TitleBlank", "The title is blank.");
        }
        int id = 1;
        for (JsonObject f : store.forums) {
            id = Math.max(id, f.get("ForumId").getAsInt() + 1);
        }
        JsonObject room = new JsonObject();
        room.addProperty("ForumId", String.valueOf(id));
        room.addProperty("ForumType", 1);
        room.addProperty("CategoryId", "");
        room.addProperty("CreatorId", r.userId);
        room.addProperty("Title", title);
        room.addProperty("Description", "");
        room.addProperty("CreateDate", Store.ISO.format(Instant.now()));
        ForumRoutes.complete(room);
        store.forums.add(room);
        return roomView(room);
    }

    /** Forum/Photo (multipart): the room's cover, set by its creator. */
    private String roomCover(StubServer.Request r) {
        JsonObject room = room(r.required("forumId"));
        if (!room.get("CreatorId").getAsString().equals(r.userId)) {
            throw new StubServer.ApiError(403, 1005, "NotAllowed", "Only the creator sets this room's cover.");
        }
        StubServer.Part part = r.file();
        String name = "room-" + room.get("ForumId").getAsString() + "-" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.files.put(name, part.data);
        JsonObject photo = new JsonObject();
        photo.addProperty("PhotoId", room.get("ForumId").getAsString());
        photo.addProperty("ImageUrl", store.mediaUrl + name);
        photo.addProperty("ThumbnailUrl", store.mediaUrl + name);
        photo.addProperty("Url", store.mediaUrl + name);
        JsonArray gallery = new JsonArray();
        gallery.add(photo);
        room.add("Gallery", gallery);
        return "Uploaded";
    }

    /** Forum (DELETE): the room forumid, by its creator, with its messages. */
    private String deleteRoom(StubServer.Request r) {
        JsonObject room = room(r.required("forumid"));
        if (!room.get("CreatorId").getAsString().equals(r.userId)) {
            throw new StubServer.ApiError(403, 1005, "NotAllowed", "Only the creator deletes this room.");
        }
        store.forums.remove(room);
        store.forumMessages.removeIf(m -> m.get("ForumId").equals(room.get("ForumId")));
        return "Deleted";
    }

    /** Forum/FeatureMessageList: a room's messages by the app owner or flagged IsFeature, paged as Chat/List. */
    private JsonObject roomFeatured(StubServer.Request r) {
        JsonObject room = room(r.required("forumId"));
        List<JsonObject> featured = new ArrayList<>();
        for (JsonObject m : store.forumMessages) {
            JsonObject author = store.users.get(m.get("AppUserId").getAsString());
            if (m.get("ForumId").equals(room.get("ForumId")) && !m.get("IsDelete").getAsBoolean()
                    && ((m.has("IsFeature") && m.get("IsFeature").getAsBoolean()) || (author != null && author.get("Role").getAsInt() == APP_OWNER))) {
                featured.add(m);
            }
        }
        return page(featured, r, m -> {
            JsonObject view = new JsonObject();
            for (String name : Arrays.asList("MessageId", "Text", "CreateDate")) {
                view.add(name, m.get(name).deepCopy());
            }
            view.addProperty("IsMine", m.get("AppUserId").getAsString().equals(r.userId));
            view.add("UserModel", store.publicUser(m.get("AppUserId").getAsString()));
            return view;
        });
    }

    private JsonObject room(String forumId) {
        for (JsonObject f : store.forums) {
            if (f.get("ForumId").getAsString().equals(forumId) && f.get("ForumType").getAsInt() == 1) {
                return f;
            }
        }
        throw new StubServer.ApiError(404, 404, "ForumNotFound", "No forum " + forumId);
    }

    private JsonObject roomView(JsonObject room) {
        JsonObject view = new JsonObject();
        for (String name : Arrays.asList("ForumId", "ForumType", "Title", "CreateDate", "LastMessageDate")) {
            view.add(name, room.get(name).deepCopy());
        }
        view.addProperty("ThumbnailUrl", "");
        view.add("Creator", store.publicUser(room.get("CreatorId").getAsString()));
        view.addProperty("TotalMessages", 0);
        view.addProperty("TotalParticipants", 0);
        return view;
    }

    // ---- paging

    /**
     * A MessageWrapper of the messages (oldest first): with an empty lastMessageDateTime the
     * skip/take page counted from the newest, else those written after the date.
     */
    private static JsonObject page(List<JsonObject> all, StubServer.Request r, java.util.function.Function<JsonObject, JsonObject> view) {
        List<JsonObject> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparing((JsonObject m) -> Store.instant(m.get("CreateDate").getAsString())));
        String date = r.param("lastMessageDateTime");
        JsonArray list = new JsonArray();
        if (date == null || date.isEmpty()) {
            int skip = Math.max(r.intParam("skip", 0), 0);
            int take = r.intParam("take", 15);
            for (int i = Math.max(sorted.size() - skip - take, 0); i < sorted.size() - skip; i++) {
                list.add(view.apply(sorted.get(i)));
            }
        } else {
            Instant after = Store.instantOrNull(date);
            if (after == null) {
                throw new StubServer.ApiError(400, 1000, "InvalidParameter", "Not a date: " + date);
            }
            for (JsonObject m : sorted) {
                if (Store.instant(m.get("CreateDate").getAsString()).isAfter(after)) {
                    list.add(view.apply(m));
                }
            }
        }
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("TotalMessages", all.size());
        wrapper.add("MessageList", list);
        return wrapper;
    }

    /** The length of an MPEG-4 file from its mvhd box (version 0), or 0. */
    private static int mp4Seconds(byte[] data) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int at = text.indexOf("mvhd");
        if (at < 0 || at + 24 > data.length || data[at + 4] != 0) {
            return 0;
        }
        ByteBuffer b = ByteBuffer.wrap(data, at + 16, 8);
        int timescale = b.getInt();
        long duration = b.getInt() & 0xffffffffL;
        return timescale <= 0 ? 0 : (int) (duration / timescale);
    }
}
