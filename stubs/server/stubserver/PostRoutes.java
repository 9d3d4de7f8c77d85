/*
 * Part of the backend stand-in (see StubServer): the Personal API's post routes, working on
 * Store.posts. Posts are listed per category, type and group; an admin or the app owner creates
 * them and adds photos; any signed-in user likes, dislikes, shares, views and comments, each
 * counted per user; only the author deletes a post or a comment. A user's first comment on a post
 * and first share of it earn gold coins (RewardEarnedModel, added to the user's TotalGoldCoin).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Auth;
import stubserver.StubServer.Request;

final class PostRoutes {

    static final int COMMENT_COINS = 5;
    static final int SHARE_COINS = 10;


    private final Store store;

    private PostRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        PostRoutes p = new PostRoutes(store);
        server.route("GET", "Post/List", true, Auth.OPTIONAL, r -> p.list(r));
        server.route("GET", "Post/Get", true, Auth.OPTIONAL, r -> p.forUser(p.post(r.required("postId")), r.userId));
        server.route("POST", "Post", true, Auth.REQUIRED, r -> p.create(r));
        server.route("DELETE", "Post", true, Auth.REQUIRED, r -> p.delete(r));
        server.route("POST", "Post/SubPhoto", true, Auth.REQUIRED, r -> p.addPhoto(r));
        server.route("POST", "Post/Like", true, Auth.REQUIRED, r -> p.toggle(p.post(r.required("postId")), user(r), true, true));
        server.route("POST", "Post/Unlike", true, Auth.REQUIRED, r -> p.toggle(p.post(r.required("postId")), user(r), true, false));
        server.route("POST", "Post/DisLike", true, Auth.REQUIRED, r -> p.toggle(p.post(r.required("postId")), user(r), false, true));
        server.route("POST", "Post/UnDislike", true, Auth.REQUIRED, r -> p.toggle(p.post(r.required("postId")), user(r), false, false));
        server.route("GET", "Post/Share", true, Auth.OPTIONAL, r -> p.share(r));
        server.route("POST", "Post/View", true, Auth.OPTIONAL, r -> p.view(r));
        server.route("GET", "Post/Comments", true, Auth.OPTIONAL, r -> p.comments(r));
        server.route("POST", "Post/Comment", true, Auth.REQUIRED, r -> p.comment(r));
        server.route("POST", "Post/SubComment", true, Auth.REQUIRED, r -> p.reply(r));
        server.route("DELETE", "Post/Comment", true, Auth.REQUIRED, r -> p.deleteComment(r));
        server.route("POST", "Post/LikeComment", true, Auth.REQUIRED, r -> p.toggle(p.comment(r.required("commentId")), user(r), true, true));
        server.route("POST", "Post/UnlikeComment", true, Auth.REQUIRED, r -> p.toggle(p.comment(r.required("commentId")), user(r), true, false));
        server.route("POST", "Post/DislikeComment", true, Auth.REQUIRED, r -> p.toggle(p.comment(r.required("commentId")), user(r), false, true));
        server.route("POST", "Post/UndislikeComment", true, Auth.REQUIRED, r -> p.toggle(p.comment(r.required("commentId")), user(r), false, false));
    }

    // ---- posts

    private JsonArray list(Request r) {
        JsonArray page = store.listPosts(r.param("postType"), r.param("categoryId"), r.param("isFeatured"), r.param("groupId"),
                r.intParam("skip", 0), r.intParam("take", 20));
        JsonArray result = new JsonArray();
        for (JsonElement post : page) {
            result.add(forUser(post.getAsJsonObject(), r.userId));
        }
        return result;
    }

    /** Post: an admin or the app owner creates a post; Title must not be blank. */
    private JsonObject create(Request r) {
        String userId = user(r);
        int role = store.users.get(userId).get("Role").getAsInt();
        if (role != 1 && role != 2) {
            throw new ApiError(403, 1004, "NoPermission", "Only an admin or the app owner can create posts.");
        }
        JsonObject body = r.bodyJson();
        if (!body.has("Title") || body.get("Title").isJsonNull() || body.get("Title").getAsString().trim().isEmpty()) {
            throw new ApiError(400, 1000, "MissingParameter", "A post needs a title.");
        }
        JsonObject fields = new JsonObject();
        for (String name : Arrays.asList("Type", "Title", "Description", "CategoryId", "GroupId", "WebsiteLink", "Html")) {
            if (body.has(name) && !body.get(name).isJsonNull()) {
                fields.add(name, body.get(name));
            }
        }
        if (!fields.has("Type")) {
            fields.addProperty("Type", 0);
        }
        return forUser(store.addPost(fields, userId), userId);
    }

    /** DELETE Post: its author deletes a post, with its comments. */
    private JsonObject delete(Request r) {
        JsonObject post = post(r.required("postId"));
        checkAuthor(post.getAsJsonObject("Creator"), user(r), "post");
        store.posts.remove(post);
        store.comments.remove(post.get("PostId").getAsString());
        return ok();
    }

    /**
     * Post/SubPhoto: its author adds the uploaded image (a multipart body, one file) to a post,
     * both to its PhotoList and as a photo sub-post.
     */
    private JsonObject addPhoto(Request r) {
        JsonObject post = post(r.required("postId"));
        checkAuthor(post.getAsJsonObject("Creator"), user(r), "post");
        StubServer.Part file = r.file();
        String photoId = store.newId();
        String extension = file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = "post-" + post.get("PostId").getAsString() + "-" + photoId + extension;
        store.files.put(name, file.data);
        JsonObject photo = new JsonObject();
        photo.addProperty("PhotoId", photoId);
        photo.addProperty("Title", "");
        photo.addProperty("CreateDate", now());
        photo.addProperty("ImageUrl", store.mediaUrl + name);
        photo.addProperty("ThumbnailUrl", store.mediaUrl + name);
        photo.addProperty("Url", store.mediaUrl + name);
        post.getAsJsonArray("PhotoList").add(photo);
        JsonObject subPost = new JsonObject();
        subPost.addProperty("PostId", store.newId());
        subPost.addProperty("Type", 2);
        subPost.add("Title", post.get("Title"));
        subPost.addProperty("CreateDate", now());
        subPost.addProperty("LastUpdateDate", now());
        JsonArray photos = new JsonArray();
        photos.add(photo.deepCopy());
        subPost.add("PhotoList", photos);
        subPost.add("VideoList", new JsonArray());
        subPost.add("FileList", new JsonArray());
        subPost.add("SubPostList", new JsonArray());
        subPost.add("CategoryDetailList", post.get("CategoryDetailList").deepCopy());
        post.getAsJsonArray("SubPostList").add(subPost);
        return ok();
    }

    /** Post/Share: ShareCount+1; the user's first share of the post earns coins. */
    private JsonObject share(Request r) {
        JsonObject post = post(r.required("postId"));
        r.required("socialPlatformId");
        String id = post.get("PostId").getAsString();
        boolean first = count(store.sharesBy, id, r.userId) == 1;
        add(post, "ShareCount", 1);
        JsonObject result = ok();
        if (first && r.userId != null) {
            result.add("RewardEarnedModel", reward(r.userId, SHARE_COINS));
        }
        return result;
    }

    /** Post/View: ViewCount+1, also counted for the viewing user. */
    private JsonObject view(Request r) {
        JsonObject post = post(r.required("postId"));
        count(store.viewsBy, post.get("PostId").getAsString(), r.userId);
        add(post, "ViewCount", 1);
        return ok();
    }

    // ---- comments

    /** Post/Comments: top-level comments newest first, paged by skip and take. */
    private JsonArray comments(Request r) {
        String postId = post(r.required("postId")).get("PostId").getAsString();
        int skip = r.intParam("skip", 0);
        int take = r.intParam("take", 15);
        if (skip < 0 || take < 0) {
            throw new ApiError(400, 1000, "InvalidParameter", "skip and take must not be negative.");
        }
        List<JsonObject> all = store.comments.getOrDefault(postId, new ArrayList<>());
        JsonArray page = new JsonArray();
        for (int i = skip; i < all.size() && i < (long) skip + take; i++) {
            page.add(forUser(all.get(i), r.userId));
        }
        return page;
    }

    /** Post/Comment: a new top-level comment, CommentsCount+1; the first on a post earns coins. */
    private JsonObject comment(Request r) {
        String userId = user(r);
        JsonObject post = post(r.required("postId"));
        String postId = post.get("PostId").getAsString();
        JsonObject comment = newComment(r, userId);
        List<JsonObject> list = store.comments.computeIfAbsent(postId, k -> new ArrayList<>());
        boolean first = true;
        for (JsonObject c : list) {
            first &= !userId.equals(c.getAsJsonObject("UserModel").get("AppUserId").getAsString());
        }
        list.add(0, comment);
        add(post, "CommentsCount", 1);
        JsonObject result = forUser(comment, userId);
        if (first) {
            result.add("RewardEarnedModel", reward(userId, COMMENT_COINS));
        }
        return result;
    }

    /** Post/SubComment: a reply added after the other replies of comment commentId. */
    private JsonObject reply(Request r) {
        String userId = user(r);
        String postId = post(r.required("postId")).get("PostId").getAsString();
        String parentId = r.required("commentId");
        for (JsonObject c : store.comments.getOrDefault(postId, new ArrayList<>())) {
            if (c.get("CommentId").getAsString().equals(parentId)) {
                JsonObject reply = newComment(r, userId);
                c.getAsJsonArray("SubCommentList").add(reply);
                return forUser(reply, userId);
            }
        }
        throw new ApiError(404, 404, "CommentNotFound", "No comment " + parentId + " on post " + postId);
    }

    /**
     * DELETE Post/Comment: its author deletes a comment (with its replies; CommentsCount-1) or,
     * with subCommentId, one reply.
     */
    private JsonObject deleteComment(Request r) {
        String userId = user(r);
        JsonObject post = post(r.required("postId"));
        String commentId = r.required("commentId");
        String subCommentId = r.param("subCommentId");
        Iterator<JsonObject> comments = store.comments.getOrDefault(post.get("PostId").getAsString(), new ArrayList<>()).iterator();
        while (comments.hasNext()) {
            JsonObject c = comments.next();
            if (!c.get("CommentId").getAsString().equals(commentId)) {
                continue;
            }
            if (subCommentId == null || subCommentId.isEmpty()) {
                checkAuthor(c.getAsJsonObject("UserModel"), userId, "comment");
                comments.remove();
                add(post, "CommentsCount", -1);
                return ok();
            }
            Iterator<JsonElement> replies = c.getAsJsonArray("SubCommentList").iterator();
            while (replies.hasNext()) {
                JsonObject reply = replies.next().getAsJsonObject();
                if (reply.get("CommentId").getAsString().equals(subCommentId)) {
                    checkAuthor(reply.getAsJsonObject("UserModel"), userId, "comment");
                    replies.remove();
                    return ok();
                }
            }
        }
        throw new ApiError(404, 404, "CommentNotFound", "No such comment on post " + post.get("PostId").getAsString());
    }

    private JsonObject newComment(Request r, String userId) {
        JsonObject body = r.bodyJson();
        String text = body.has("Text") && !body.get("Text").isJsonNull() ? body.get("Text").getAsString() : "";
        if (text.trim().isEmpty()) {
            throw new ApiError(400, 1000, "MissingParameter", "A comment needs a text.");
        }
        JsonArray tags = new JsonArray();
        if (body.has("UserTagList") && body.get("UserTagList").isJsonArray()) {
            for (JsonElement tag : body.getAsJsonArray("UserTagList")) {
                tags.add(tag.getAsJsonObject().get("AppUserId"));
            }
        }
        return store.newComment(userId, text, tags);
    }

    /** A top-level comment or a reply, by id, on any post. */
    private JsonObject comment(String commentId) {
        for (List<JsonObject> list : store.comments.values()) {
            for (JsonObject c : list) {
                if (c.get("CommentId").getAsString().equals(commentId)) {
                    return c;
                }
                for (JsonElement reply : c.getAsJsonArray("SubCommentList")) {
                    if (reply.getAsJsonObject().get("CommentId").getAsString().equals(commentId)) {
                        return reply.getAsJsonObject();
                    }
                }
            }
        }
        throw new ApiError(404, 404, "CommentNotFound", "No comment " + commentId);
    }

    // ---- likes, dislikes, counts

    /**
     * Sets (on) or clears the user's like (like) or dislike of a post or comment; the counts follow.
     * A like clears the user's dislike and a dislike the like; repeating a call changes nothing.
     */
    private JsonObject toggle(JsonObject item, String userId, boolean like, boolean on) {
        String id = item.has("PostId") ? item.get("PostId").getAsString() : item.get("CommentId").getAsString();
        Set<String> mine = (like ? store.likedBy : store.dislikedBy).computeIfAbsent(id, k -> new HashSet<>());
        Set<String> other = (like ? store.dislikedBy : store.likedBy).computeIfAbsent(id, k -> new HashSet<>());
        if (on ? mine.add(userId) : mine.remove(userId)) {
            add(item, like ? "LikesCount" : "DislikesCount", on ? 1 : -1);
        }
        if (on && other.remove(userId)) {
            add(item, like ? "DislikesCount" : "LikesCount", -1);
        }
        return ok();
    }

    /** A copy of a post or comment as the user sees it: IsLiked, IsDisliked, IsMine; sub-items too. */
    private JsonObject forUser(JsonObject item, String userId) {
        JsonObject copy = item.deepCopy();
        mark(copy, userId);
        return copy;
    }

    private void mark(JsonObject item, String userId) {
        String id = item.has("PostId") ? item.get("PostId").getAsString() : item.get("CommentId").getAsString();
        item.addProperty("IsLiked", userId != null && store.likedBy.getOrDefault(id, new HashSet<>()).contains(userId));
        item.addProperty("IsDisliked", userId != null && store.dislikedBy.getOrDefault(id, new HashSet<>()).contains(userId));
        for (String name : new String[] {"LikesCount", "DislikesCount", "ShareCount", "ViewCount", "CommentsCount"}) {
            if (item.has("PostId") && !item.has(name)) {
                item.addProperty(name, 0);
            }
        }
        if (item.has("UserModel")) {
            item.addProperty("IsMine", userId != null && userId.equals(item.getAsJsonObject("UserModel").get("AppUserId").getAsString()));
            item.remove("UserTagList");
        }
        for (String list : new String[] {"SubPostList", "SubCommentList"}) {
            if (item.has(list)) {
                for (JsonElement sub : item.getAsJsonArray(list)) {
                    mark(sub.getAsJsonObject(), userId);
                }
            }
        }
    }

    private JsonObject post(String postId) {
        JsonObject post = store.findPostOrSubPost(postId);
        if (post == null) {
            throw new ApiError(404, 404, "PostNotFound", "No post " + postId);
        }
        return post;
    }

    /** The signed-in user of the request; a guest token is refused. */
    private static String user(Request r) {
        if (r.userId == null) {
            throw new ApiError(401, 1005, "LoginRequired", "Sign in first.");
        }
        return r.userId;
    }

    private static void checkAuthor(JsonObject author, String userId, String what) {
        if (author == null || !userId.equals(author.get("AppUserId").getAsString())) {
            throw new ApiError(403, 1004, "NoPermission", "Only its author can delete or change this " + what + ".");
        }
    }

    /** Adds one to the user's count ("" for a guest) of the post; returns the new count. */
    private static int count(Map<String, Map<String, Integer>> counts, String postId, String userId) {
        return counts.computeIfAbsent(postId, k -> new HashMap<>()).merge(userId == null ? "" : userId, 1, Integer::sum);
    }

    private static void add(JsonObject item, String field, int delta) {
        item.addProperty(field, (item.has(field) ? item.get(field).getAsInt() : 0) + delta);
    }

    /** Gives the user the coins and answers the RewardEarnedModel the app shows. */
    private JsonObject reward(String userId, int coins) {
        add(store.users.get(userId), "TotalGoldCoin", coins);
        JsonObject reward = new JsonObject();
        reward.addProperty("TotalGoldCoin", coins);
        reward.addProperty("TotalDiamond", 0);
        reward.addProperty("RewardDate", now());
        return reward;
    }

    private static JsonObject ok() {
        JsonObject result = new JsonObject();
        result.addProperty("Result", "true");
        return result;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }
}
