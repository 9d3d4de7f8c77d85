/*
 * Forum area of the backend stand-in (see StubServer): the board's topics (ForumType 2) and rooms
 * (ForumType 1) per category, their comments and replies, photos and videos. State lives in
 * Store.forums and Store.forumMessages (seeded from "Forums" and "ForumMessages").
 *
 * Topics are listed newest first. Comments are read oldest first (floor 1 first), a page of
 * top-level comments at a time, each with its replies; FloorNumber is a comment's place among its
 * forum's comments (a reply's among its parent's replies). Only a message's author deletes it;
 * a deleted comment takes its replies with it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ForumRoutes {


    private final Store store;

    private ForumRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        ForumRoutes forums = new ForumRoutes(store);
        server.route("GET", "Forum/List", true, StubServer.Auth.OPTIONAL, forums::list);
        server.route("GET", "Forum/MessageList", true, StubServer.Auth.OPTIONAL, forums::messageList);
        server.route("POST", "Forum/Message", true, StubServer.Auth.REQUIRED, forums::postMessage);
        server.route("DELETE", "Forum/Message", true, StubServer.Auth.REQUIRED, forums::deleteMessage);
        server.route("POST", "Forum/Forum", true, StubServer.Auth.REQUIRED, forums::create);
        server.route("POST", "Forum/GalleryPhoto", true, StubServer.Auth.REQUIRED, r -> forums.attach(r, false));
        server.route("POST", "Forum/GalleryVideo", true, StubServer.Auth.REQUIRED, r -> forums.attach(r, true));
    }

    /** Forum/List: forums of a type (default 2) in a category (and its sub-categories), newest first, skip/take. */
    private JsonArray list(StubServer.Request r) {
        int type = r.intParam("forumType", 2);
        String categoryId = r.param("categoryId");
        int skip = r.intParam("skip", 0);
        int take = r.intParam("take", 15);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject forum : store.forums) {
            if (forum.get("ForumType").getAsInt() == type
                    && (categoryId == null || categoryId.isEmpty() || inCategory(forum.get("CategoryId").getAsString(), categoryId))) {
                hits.add(forum);
            }
        }
        hits.sort(Comparator.comparing((JsonObject f) -> Store.instant(f.get("CreateDate").getAsString()))
                .thenComparing(f -> store.forums.indexOf(f)).reversed());
        JsonArray page = new JsonArray();
        for (int i = Math.max(skip, 0); i < hits.size() && i < (long) skip + take; i++) {
            page.add(view(hits.get(i), r.userId));
        }
        return page;
    }

    /** Forum/MessageList: the forum with a page (skip/take) of its top-level comments, each with its replies. */
    private JsonObject messageList(StubServer.Request r) {
        JsonObject forum = forum(r.required("forumId"));
        int skip = r.intParam("skip", 0);
        int take = r.intParam("take", 15);
        List<JsonObject> comments = comments(forum, null);
        JsonArray page = new JsonArray();
        for (int i = Math.max(skip, 0); i < comments.size() && i < (long) skip + take; i++) {
            page.add(message(comments.get(i), r.userId, true));
        }
        JsonObject result = view(forum, r.userId);
        result.add("MessageList", page);
        return result;
    }

    /**
     * Forum/Message (POST): with messageId a reply to that comment (MessageList = the new reply);
     * without, a new comment (MessageList = the comments after lastMessageDateTime and the new one).
     */
    private JsonObject postMessage(StubServer.Request r) {
        JsonObject forum = forum(r.required("forumId"));
        String text = r.bodyJson().has("Text") ? r.bodyJson().get("Text").getAsString() : "";
        if (text.trim().isEmpty()) {
            throw new StubServer.ApiError(400, 1000, "MessageBlank", "The message is blank.");
        }
        String parentId = r.param("messageId");
        if (parentId != null && !parentId.isEmpty()) {
            JsonObject parent = findMessage(parentId);
            if (parent == null || parent.get("IsDelete").getAsBoolean() || !forum.get("ForumId").equals(parent.get("ForumId"))) {
                throw new StubServer.ApiError(404, 404, "MessageNotFound", "No message " + parentId + " in this forum");
            }
            if (!parent.get("ParentMessageId").getAsString().isEmpty()) {
                parent = findMessage(parent.get("ParentMessageId").getAsString());
            }
            JsonObject reply = addMessage(forum, parent.get("MessageId").getAsString(), r.userId, text);
            JsonArray messages = new JsonArray();
            messages.add(message(reply, r.userId, true));
            JsonObject result = view(forum, r.userId);
            result.add("MessageList", messages);
            return result;
        }
        JsonObject comment = addMessage(forum, "", r.userId, text);
        Instant after = Store.instantOrNull(r.param("lastMessageDateTime"));
        JsonArray messages = new JsonArray();
        for (JsonObject m : comments(forum, null)) {
            if (m == comment || (after != null && Store.instant(m.get("CreateDate").getAsString()).isAfter(after))) {
                messages.add(message(m, r.userId, true));
            }
        }
        JsonObject result = view(forum, r.userId);
        result.add("MessageList", messages);
        return result;
    }

    /** Forum/Message (DELETE): the author's own message, with its replies. */
    private String deleteMessage(StubServer.Request r) {
        JsonObject message = findMessage(r.required("messageId"));
        if (message == null || message.get("IsDelete").getAsBoolean()) {
            throw new StubServer.ApiError(404, 404, "MessageNotFound", "No message " + r.param("messageId"));
        }
        if (!message.get("AppUserId").getAsString().equals(r.userId)) {
            throw new StubServer.ApiError(403, 1005, "NotAllowed", "Only the author can delete this message.");
        }
        message.addProperty("IsDelete", true);
        for (JsonObject m : store.forumMessages) {
            if (m.get("ParentMessageId").getAsString().equals(message.get("MessageId").getAsString())) {
                m.addProperty("IsDelete", true);
            }
        }
        return "Deleted";
    }

    /** Forum/Forum (POST): a new forum {Title, Description, ForumType, CategoryId} created by the caller. */
    private JsonObject create(StubServer.Request r) {
        JsonObject body = r.bodyJson();
        String title = body.has("Title") ? body.get("Title").getAsString().trim() : "";
        if (title.isEmpty()) {
            throw new StubServer.ApiError(400, 1000, "TitleBlank", "The title is blank.");
        }
        String categoryId = body.has("CategoryId") ? body.get("CategoryId").getAsString() : "";
        if (!store.categories.containsKey(categoryId)) {
            throw new StubServer.ApiError(400, 1000, "InvalidCategory", "No category " + categoryId);
        }
        int id = 1;
        for (JsonObject f : store.forums) {
            id = Math.max(id, f.get("ForumId").getAsInt() + 1);
        }
        JsonObject forum = new JsonObject();
        forum.addProperty("ForumId", String.valueOf(id));
        forum.addProperty("ForumType", body.has("ForumType") ? body.get("ForumType").getAsInt() : 2);
        forum.addProperty("CategoryId", categoryId);
        forum.addProperty("CreatorId", r.userId);
        forum.addProperty("Title", title);
        forum.addProperty("Description", body.has("Description") ? body.get("Description").getAsString() : "");
        forum.addProperty("CreateDate", now());
        complete(forum);
        store.forums.add(forum);
        return view(forum, r.userId);
    }

    /** Forum/GalleryPhoto, Forum/GalleryVideo (multipart): a file the forum's creator attaches. */
    private String attach(StubServer.Request r, boolean video) {
        JsonObject forum = forum(r.required("forumId"));
        if (!forum.get("CreatorId").getAsString().equals(r.userId)) {
            throw new StubServer.ApiError(403, 1005, "NotAllowed", "Only the creator adds media to this forum.");
        }
        StubServer.Part part = r.file();
        int number = forum.getAsJsonArray("Gallery").size() + forum.getAsJsonArray("VideoList").size() + 1;
        String name = "forum-" + forum.get("ForumId").getAsString() + "-" + number + "-" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.files.put(name, part.data);
        String url = store.mediaUrl + name;
        if (video) {
            String thumbnail = store.mediaUrl + name + "-thumb.jpg";
            JsonObject videoPost = new JsonObject();
            videoPost.addProperty("PostId", "F" + forum.get("ForumId").getAsString() + "-" + number);
            videoPost.addProperty("ThumbnailUrl", thumbnail);
            videoPost.addProperty("Url", url);
            forum.getAsJsonArray("VideoList").add(videoPost);
        } else {
            JsonObject photo = new JsonObject();
            photo.addProperty("PhotoId", forum.get("ForumId").getAsString() + "-" + number);
            photo.addProperty("ImageUrl", url);
            photo.addProperty("ThumbnailUrl", url);
            photo.addProperty("Url", url);
            forum.getAsJsonArray("Gallery").add(photo);
        }
        return "Uploaded";
    }

    // ---- state

    /** Fills what a seeded or new forum leaves out. */
    static void complete(JsonObject forum) {
        if (!forum.has("LastMessageDate")) {
            forum.add("LastMessageDate", forum.get("CreateDate"));
        }
        if (!forum.has("IsFeature")) {
            forum.addProperty("IsFeature", false);
        }
        if (!forum.has("Gallery")) {
            forum.add("Gallery", new JsonArray());
        }
        if (!forum.has("VideoList")) {
            forum.add("VideoList", new JsonArray());
        }
    }

    /** Fills what a seeded message leaves out. */
    static void completeMessage(JsonObject message) {
        if (!message.has("ParentMessageId")) {
            message.addProperty("ParentMessageId", "");
        }
        if (!message.has("IsDelete")) {
            message.addProperty("IsDelete", false);
        }
    }

    private JsonObject addMessage(JsonObject forum, String parentId, String userId, String text) {
        int id = 1;
        for (JsonObject m : store.forumMessages) {
            id = Math.max(id, m.get("MessageId").getAsInt() + 1);
        }
        JsonObject message = new JsonObject();
        message.addProperty("MessageId", String.valueOf(id));
        message.addProperty("ForumId", forum.get("ForumId").getAsString());
        message.addProperty("ParentMessageId", parentId);
        message.addProperty("AppUserId", userId);
        message.addProperty("Text", text);
        message.addProperty("CreateDate", now());
        message.addProperty("IsDelete", false);
        store.forumMessages.add(message);
        forum.add("LastMessageDate", message.get("CreateDate"));
        return message;
    }

    private JsonObject forum(String forumId) {
        for (JsonObject forum : store.forums) {
            if (forum.get("ForumId").getAsString().equals(forumId)) {
                return forum;
            }
        }
        throw new StubServer.ApiError(404, 404, "ForumNotFound", "No forum " + forumId);
    }

    private JsonObject findMessage(String messageId) {
        for (JsonObject m : store.forumMessages) {
            if (m.get("MessageId").getAsString().equals(messageId)) {
                return m;
            }
        }
        return null;
    }

    /** The live comments of a forum (parentId null) or the live replies of a comment, oldest first. */
    private List<JsonObject> comments(JsonObject forum, String parentId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject m : store.forumMessages) {
            if (m.get("ForumId").equals(forum.get("ForumId")) && !m.get("IsDelete").getAsBoolean()
                    && m.get("ParentMessageId").getAsString().equals(parentId == null ? "" : parentId)) {
                result.add(m);
            }
        }
        result.sort(Comparator.comparing(m -> Store.instant(m.get("CreateDate").getAsString())));
        return result;
    }

    /** 1-based place of a message among its siblings, deleted ones included. */
    private int floor(JsonObject message) {
        int floor = 0;
        for (JsonObject m : store.forumMessages) {
            if (m.get("ForumId").equals(message.get("ForumId")) && m.get("ParentMessageId").equals(message.get("ParentMessageId"))
                    && !Store.instant(m.get("CreateDate").getAsString()).isAfter(Store.instant(message.get("CreateDate").getAsString()))) {
                floor++;
            }
        }
        return floor;
    }

    /** A forum as the app reads it, for the given caller. */
    private JsonObject view(JsonObject forum, String userId) {
        JsonObject view = new JsonObject();
        for (String name : Arrays.asList("ForumId", "ForumType", "Title", "Description", "CreateDate", "LastMessageDate", "IsFeature", "Gallery", "VideoList")) {
            view.add(name, forum.get(name).deepCopy());
        }
        view.addProperty("ThumbnailUrl", forum.getAsJsonArray("Gallery").size() > 0
                ? forum.getAsJsonArray("Gallery").get(0).getAsJsonObject().get("ThumbnailUrl").getAsString() : "");
        view.add("Creator", store.publicUser(forum.get("CreatorId").getAsString()));
        int total = 0;
        Set<String> participants = new HashSet<>();
        for (JsonObject m : store.forumMessages) {
            if (m.get("ForumId").equals(forum.get("ForumId")) && !m.get("IsDelete").getAsBoolean()) {
                total++;
                participants.add(m.get("AppUserId").getAsString());
            }
        }
        view.addProperty("TotalMessages", total);
        view.addProperty("TotalParticipants", participants.size());
        view.addProperty("IsParticipated", userId != null && participants.contains(userId));
        return view;
    }

    /** A message as the app reads it; a comment carries its replies. */
    private JsonObject message(JsonObject message, String userId, boolean withReplies) {
        JsonObject view = new JsonObject();
        for (String name : Arrays.asList("MessageId", "ParentMessageId", "Text", "CreateDate", "IsDelete")) {
            view.add(name, message.get(name).deepCopy());
        }
        view.addProperty("FloorNumber", floor(message));
        view.addProperty("IsMine", message.get("AppUserId").getAsString().equals(userId));
        view.add("UserModel", store.publicUser(message.get("AppUserId").getAsString()));
        view.add("ThemeSettingList", new JsonArray());
        JsonArray replies = new JsonArray();
        if (withReplies && message.get("ParentMessageId").getAsString().isEmpty()) {
            for (JsonObject reply : comments(store.forums.stream().filter(f -> f.get("ForumId").equals(message.get("ForumId"))).findFirst().get(),
                    message.get("MessageId").getAsString())) {
                replies.add(message(reply, userId, false));
            }
        }
        view.add("SubMessageList", replies);
        return view;
    }

    private boolean inCategory(String forumCategory, String categoryId) {
        for (String id = forumCategory; id != null && !id.equals("0"); ) {
            if (id.equals(categoryId)) {
                return true;
            }
            JsonObject category = store.categories.get(id);
            id = category == null ? null : category.get("ParentCategoryId").getAsString();
        }
        return false;
    }

    private static String now() {
        return Store.ISO.format(Instant.now());
    }
}
