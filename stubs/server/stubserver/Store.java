/*
 * The data of the backend stand-in (see StubServer), held in memory and seeded from seed.json.
 * Each StubServer has its own Store, so every test class starts from the seed. Fields are public
 * so a test can change the state directly, e.g. server.store().appVersion = "99".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    /** Each area's route object (its state), by class; see area(). */
    private final Map<Class<?>, Object> areas = new HashMap<>();
    /** Dates as the app's messages carry them (UTC, milliseconds). */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private Instant lastDate = Instant.EPOCH;


    private static final String SEED_DATE = "2024-01-01T00:00:00Z";

    public String appKey;
    /** AndroidInfo.Version of App/Info; the app offers an update when it is above its versionCode. */
    public String appVersion;
    public JsonObject app;
    public JsonObject aboutMe;
    /** The Creator put on seeded posts that name none. */
    public JsonObject owner;
    public JsonArray banners;
    public JsonArray menus = new JsonArray();
    /** Flat categories by id, as written in the seed (no SubCategoryList). */
    public final Map<String, JsonObject> categories = new LinkedHashMap<>();
    public final List<JsonObject> posts = new ArrayList<>();
    public final List<JsonObject> emojis = new ArrayList<>();
    /** Forum area (ForumRoutes): seed "Forums" (ForumId, ForumType, CategoryId, CreatorId, Title, Description, CreateDate, IsFeature, Gallery, VideoList). */
    public final List<JsonObject> forums = new ArrayList<>();
    /** Forum area: seed "ForumMessages", comments and replies (MessageId, ForumId, ParentMessageId, AppUserId, Text, CreateDate, IsDelete). */
    public final List<JsonObject> forumMessages = new ArrayList<>();
    /** Contest area (ContestRoutes): seed "Contest", the active quiz contest (Contest/Info without MyQuizParticipant). */
    public JsonObject contest;
    /** Contest area: quiz participants by AppUserId (seeded earlier players have ids of no account): Name, NickName, Email, TotalScore, TotalAnswered, TotalCorrect. */
    public final Map<String, JsonObject> quizParticipants = new LinkedHashMap<>();
    /** Contest area: each user's poll answers, AppUserId to (PostId to PollChoiceId). */
    public final Map<String, Map<String, String>> pollAnswers = new HashMap<>();
    /** Contest area: seed "Tasks" (TaskGroupId, TaskList [{ActionName, ..., ScreenId, MenuId, PointLimit, ActionPointEarn, TotalPoints {AppUserId: points}}]). */
    public JsonArray tasks = new JsonArray();
    /** Accounts by AppUserId: the AppUser JSON the app reads, plus Password (never sent back). */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Issued tokens: token to user id, "" for a guest token. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Account area (AccountRoutes): TAC codes issued by appUser/TAC, by MessageId (PhoneNumber, TacType, Code, Expires). */
    public final Map<String, JsonObject> tacs = new LinkedHashMap<>();
    /** Account area: OAuth identities ("provider:providerUserId") to AppUserId. */
    public final Map<String, String> oauthLinks = new HashMap<>();
    /** Account area: feedback sent with Personal/Feedback (AppUserId, Feedback). */
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Account area: the emails appUser/ForgetPassword sent a reset mail to. */
    public final List<String> passwordResetMails = new ArrayList<>();
    /** Account area: seed "Countries" (CountryId, Name, Code, States [{StateId, Name}]). */
    public JsonArray countries = new JsonArray();
    /** Account area: seed "WeiboUsers", the users the Weibo users/show stand-in knows (uid, access_token, screen_name, profile_image_url). */
    public JsonArray weiboUsers = new JsonArray();
    /** Per post, sub-post or comment id: the users who like it, and those who dislike it (PostRoutes). */
    public final Map<String, Set<String>> likedBy = new HashMap<>();
    public final Map<String, Set<String>> dislikedBy = new HashMap<>();
    /** Per post id: user id ("" for a guest) to the number of shares, and of views, by that user. */
    public final Map<String, Map<String, Integer>> sharesBy = new HashMap<>();
    public final Map<String, Map<String, Integer>> viewsBy = new HashMap<>();
    /**
     * Per post id: its comments, newest first; each holds its replies in SubCommentList, oldest
     * first, and the tagged users' ids in UserTagList.
     */
    public final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** Check-in area (CheckinRoutes): each user's check-in days. */
    public final Map<String, java.util.TreeSet<java.time.LocalDate>> checkins = new HashMap<>();
    /** Check-in area: each user's rewards (RewardId, ModuleId, TotalGoldCoin, TotalDiamond, RewardDate), oldest first. */
    public final Map<String, List<JsonObject>> rewards = new HashMap<>();
    /** Files served under /media/ before any generated placeholder, by file name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** http://127.0.0.1:port/media/ */
    public final String mediaUrl;

    private Store(String baseUrl) {
        mediaUrl = baseUrl + "/media/";
    }

    /** Reads the seed; "{media}" in it stands for baseUrl + "/media" and "{base}" for baseUrl. */
    static JsonObject readSeed(Path seedFile, String baseUrl) {
        String text;
        try {
            text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the seed " + seedFile.toAbsolutePath(), e);
        }
        text = text.replace("{media}", baseUrl + "/media").replace("{base}", baseUrl);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static Store load(Path seedFile, String baseUrl) {
        JsonObject seed = readSeed(seedFile, baseUrl);

        Store store = new Store(baseUrl);
        store.appKey = seed.get("AppKey").getAsString();
        store.appVersion = seed.has("AppVersion") ? seed.get("AppVersion").getAsString() : "1";
        store.app = seed.getAsJsonObject("App");
        store.aboutMe = seed.getAsJsonObject("AboutMe");
        store.owner = seed.getAsJsonObject("Owner");
        store.banners = seed.getAsJsonArray("Banners");
        int sequence = 1;
        for (JsonElement e : seed.getAsJsonArray("Categories")) {
            JsonObject category = e.getAsJsonObject();
            putDefault(category, "Sequence", new JsonPrimitive(String.valueOf(sequence++)));
            putDefault(category, "ParentCategoryId", new JsonPrimitive("0"));
            store.categories.put(category.get("CategoryId").getAsString(), category);
        }
        sequence = 1;
        for (JsonElement e : seed.getAsJsonArray("Menus")) {
            store.menus.add(store.menu(e.getAsJsonObject(), 0, sequence++));
        }
        for (JsonElement e : seed.getAsJsonArray("Posts")) {
            store.posts.add(store.post(e.getAsJsonObject(), SEED_DATE, true));
        }
        for (JsonElement e : seed.getAsJsonArray("Users")) {
            store.users.put(e.getAsJsonObject().get("AppUserId").getAsString(), e.getAsJsonObject());
        }
        if (seed.has("Contest")) {
            store.contest = seed.getAsJsonObject("Contest");
            for (JsonElement e : store.contest.remove("Participants").getAsJsonArray()) {
                store.quizParticipants.put(e.getAsJsonObject().remove("AppUserId").getAsString(), e.getAsJsonObject());
            }
        }
        if (seed.has("Tasks")) {
            store.tasks = seed.getAsJsonArray("Tasks");
        }
        if (seed.has("Comments")) {
            for (JsonElement e : seed.getAsJsonArray("Comments")) {
                JsonObject c = e.getAsJsonObject();
                store.comments.computeIfAbsent(c.get("PostId").getAsString(), k -> new ArrayList<>()).add(store.seedComment(c));
                JsonObject post = store.findPostOrSubPost(c.get("PostId").getAsString());
                post.addProperty("CommentsCount", (post.has("CommentsCount") ? post.get("CommentsCount").getAsInt() : 0) + 1);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("Emojis")) {
            store.emojis.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.has("Forums") ? seed.getAsJsonArray("Forums") : new JsonArray()) {
            ForumRoutes.complete(e.getAsJsonObject());
            store.forums.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.has("ForumMessages") ? seed.getAsJsonArray("ForumMessages") : new JsonArray()) {
            ForumRoutes.completeMessage(e.getAsJsonObject());
            store.forumMessages.add(e.getAsJsonObject());
        }
        if (seed.has("Countries")) {
            store.countries = seed.getAsJsonArray("Countries");
        }
        if (seed.has("WeiboUsers")) {
            store.weiboUsers = seed.getAsJsonArray("WeiboUsers");
        }
        CheckinRoutes.seed(store, seed.has("Checkins") ? seed.getAsJsonArray("Checkins") : new JsonArray());
        return store;
    }

    // ---- tokens

    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId == null ? "" : userId);
        return token;
    }

    public synchronized boolean isValidToken(String token) {
        return token != null && tokens.containsKey(token);
    }

    /** The user of a token, or null for a guest token or an unknown one. */
    public synchronized String userIdOf(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null || userId.isEmpty() ? null : userId;
    }

    /** The AppUser JSON of an account as the app receives it: without the password. */
    public synchronized JsonObject publicUser(String userId) {
        JsonObject user = users.get(userId).deepCopy();
        user.remove("Password");
        return user;
    }

    /** appUser/Logout: drops the given user token, if it is one, and answers a new guest token. */
    public synchronized JsonObject logout(String token) {
        if (userIdOf(token) != null) {
            tokens.remove(token);
        }
        JsonObject result = new JsonObject();
        result.addProperty("Result", issueToken(null));
        return result;
    }

    // ---- app, menus, posts

    public synchronized JsonObject appInfo() {
        JsonObject info = app.deepCopy();
        JsonObject android = new JsonObject();
        android.addProperty("Version", appVersion);
        info.add("AndroidInfo", android);
        return info;
    }

    /**
     * Post/List: posts of the given type (absent, -1 or 255 = any), category (with its
     * sub-categories) and featured flag (absent = any), newest first, then skip and take.
     */
    public synchronized JsonArray listPosts(String postType, String categoryId, String isFeatured, int skip, int take) {
        return listPosts(postType, categoryId, isFeatured, null, skip, take);
    }

    /**
     * Post/List with a group: posts of that group (GroupId), else only posts of no group; the
     * other filters as above.
     */
    public synchronized JsonArray listPosts(String postType, String categoryId, String isFeatured, String groupId, int skip, int take) {
        Integer type = null;
        if (postType != null && !postType.isEmpty() && !postType.equals("-1") && !postType.equals("255")) {
            try {
                type = Integer.valueOf(postType.trim());
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError(400, 1000, "InvalidParameter", "Not a post type: " + postType);
            }
        }
        if (skip < 0 || take < 0) {
            throw new StubServer.ApiError(400, 1000, "InvalidParameter", "skip and take must not be negative.");
        }
        Set<String> wanted = categoryId == null || categoryId.isEmpty() ? null : withSubCategories(categoryId);
        Boolean featured = isFeatured == null || isFeatured.isEmpty() ? null : Boolean.valueOf(isFeatured);

        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject post : posts) {
            if (type != null && post.get("Type").getAsInt() != type) {
                continue;
            }
            if (featured != null && post.get("IsFeatured").getAsBoolean() != featured) {
                continue;
            }
            if (wanted != null && !inCategories(post, wanted)) {
                continue;
            }
            String postGroup = post.has("GroupId") ? post.get("GroupId").getAsString() : null;
            if (groupId == null || groupId.isEmpty() ? postGroup != null : !groupId.equals(postGroup)) {
                continue;
            }
            hits.add(post);
        }
        hits.sort(Comparator.comparing((JsonObject p) -> instant(p.get("CreateDate").getAsString())).reversed());

        JsonArray page = new JsonArray();
        for (int i = skip; i < hits.size() && i < (long) skip + take; i++) {
            page.add(hits.get(i));
        }
        return page;
    }

    /** Post/Emojies: the emojis of an emoji-pack post. */
    public synchronized JsonArray emojisOf(String postId) {
        if (findPost(postId) == null) {
            throw new StubServer.ApiError(404, 404, "PostNotFound", "No post " + postId);
        }
        JsonArray result = new JsonArray();
        for (JsonObject emoji : emojis) {
            if (postId.equals(emoji.get("PostId").getAsString())) {
                result.add(emoji);
            }
        }
        return result;
    }

    public synchronized JsonObject findPost(String postId) {
        for (JsonObject post : posts) {
            if (post.get("PostId").getAsString().equals(postId)) {
                return post;
            }
        }
        return null;
    }

    /** A post or a sub-post (an album photo, a song) of any post, by id; null if none. */
    public synchronized JsonObject findPostOrSubPost(String postId) {
        for (JsonObject post : posts) {
            if (post.get("PostId").getAsString().equals(postId)) {
                return post;
            }
            for (JsonElement sub : post.getAsJsonArray("SubPostList")) {
                if (sub.getAsJsonObject().get("PostId").getAsString().equals(postId)) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * A new comment as PostRoutes stores it: CommentId, Text, CreateDate (now), UserModel (the
     * author's public fields), counts 0, no replies, and the tagged users' ids in UserTagList.
     */
    public synchronized JsonObject newComment(String userId, String text, JsonArray taggedUserIds) {
        JsonObject user = publicUser(userId);
        JsonObject author = new JsonObject();
        for (String name : new String[] {"AppUserId", "Name", "NickName", "Role", "ImageUrl", "ThumbnailUrl", "BadgesList"}) {
            if (user.has(name)) {
                author.add(name, user.get(name));
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("CommentId", newId());
        comment.addProperty("Text", text);
        comment.addProperty("CreateDate", Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        comment.add("UserModel", author);
        comment.addProperty("LikesCount", 0);
        comment.addProperty("DislikesCount", 0);
        comment.add("SubCommentList", new JsonArray());
        comment.add("UserTagList", taggedUserIds);
        return comment;
    }

    /** A seed comment ({UserId, Text, CreateDate, SubCommentList}) as newComment makes one. */
    private JsonObject seedComment(JsonObject seed) {
        JsonObject comment = newComment(seed.get("UserId").getAsString(), seed.get("Text").getAsString(), new JsonArray());
        putDefault(seed, "CreateDate", new JsonPrimitive(SEED_DATE));
        comment.add("CreateDate", seed.get("CreateDate"));
        if (seed.has("SubCommentList")) {
            for (JsonElement reply : seed.getAsJsonArray("SubCommentList")) {
                comment.getAsJsonArray("SubCommentList").add(seedComment(reply.getAsJsonObject()));
            }
        }
        return comment;
    }

    private int lastId = 100000;

    /** A new id for a created post, photo or comment. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /**
     * Adds a post made now by a user from the fields the app sends (Type, Title, Description,
     * CategoryId, GroupId); returns it with its new PostId and the user as Creator.
     */
    public synchronized JsonObject addPost(JsonObject fields, String userId) {
        JsonObject seed = fields.deepCopy();
        seed.addProperty("PostId", newId());
        seed.remove("CreateDate");
        if (seed.has("CategoryId") && !categories.containsKey(seed.get("CategoryId").getAsString())) {
            throw new StubServer.ApiError(400, 1000, "InvalidParameter", "No category " + seed.get("CategoryId").getAsString());
        }
        JsonObject creator = publicUser(userId);
        creator.remove("TotalGoldCoin");
        creator.remove("TotalDiamond");
        seed.add("Creator", creator);
        JsonObject post = post(seed, Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString(), true);
        posts.add(post);
        return post;
    }

    /** The full Category model (with SubCategoryList) of a seeded category. */
    public synchronized JsonObject categoryModel(String categoryId) {
        JsonObject flat = categories.get(categoryId);
        if (flat == null) {
            throw new IllegalStateException("unknown category " + categoryId);
        }
        JsonObject model = flat.deepCopy();
        JsonArray children = new JsonArray();
        for (JsonObject c : categories.values()) {
            if (categoryId.equals(c.get("ParentCategoryId").getAsString())) {
                children.add(categoryModel(c.get("CategoryId").getAsString()));
            }
        }
        model.add("SubCategoryList", children);
        return model;
    }

    private Set<String> withSubCategories(String categoryId) {
        Set<String> ids = new HashSet<>();
        ids.add(categoryId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : categories.values()) {
                if (ids.contains(c.get("ParentCategoryId").getAsString())) {
                    grew |= ids.add(c.get("CategoryId").getAsString());
                }
            }
        }
        return ids;
    }

    private static boolean inCategories(JsonObject post, Set<String> ids) {
        for (JsonElement c : post.getAsJsonArray("CategoryDetailList")) {
            if (ids.contains(c.getAsJsonObject().get("CategoryId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** An ISO date (any offset); EPOCH when empty or unreadable. */
    static Instant instant(String date) {
        Instant instant = instantOrNull(date);
        return instant == null ? Instant.EPOCH : instant;
    }

    /** An ISO date (any offset); null when empty or unreadable. */
    static Instant instantOrNull(String date) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        try {
            return OffsetDateTime.parse(date.trim()).toInstant();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ---- seed completion: every field the app reads is present

    /** A seed menu with defaults filled in; "CategoryId" becomes CategoryModel. */
    private JsonObject menu(JsonObject seed, int parentMenuId, int sequence) {
        JsonObject menu = seed.deepCopy();
        int menuId = menu.get("MenuId").getAsInt();
        putDefault(menu, "Sequence", new JsonPrimitive(sequence));
        menu.addProperty("ParentMenuId", parentMenuId);
        putDefault(menu, "CreatedDate", new JsonPrimitive(SEED_DATE));
        putDefault(menu, "UpdatedDate", new JsonPrimitive(SEED_DATE));
        putDefault(menu, "IsDefault", new JsonPrimitive(false));
        putDefault(menu, "IsHidden", new JsonPrimitive(false));
        putDefault(menu, "ImageUrl", new JsonPrimitive(mediaUrl + "menu-" + menuId + ".png"));
        putDefault(menu, "FileUrl", new JsonPrimitive(""));
        if (menu.has("CategoryId")) {
            menu.add("CategoryModel", categoryModel(menu.remove("CategoryId").getAsString()));
        }
        JsonArray subMenus = new JsonArray();
        if (menu.has("SubMenuList")) {
            int subSequence = 1;
            for (JsonElement e : menu.getAsJsonArray("SubMenuList")) {
                subMenus.add(menu(e.getAsJsonObject(), menuId, subSequence++));
            }
        }
        menu.add("SubMenuList", subMenus);
        putDefault(menu, "BannerList", new JsonArray());
        return menu;
    }

    /** A seed post with defaults filled in; "CategoryId" becomes CategoryDetailList. */
    private JsonObject post(JsonObject seed, String defaultDate, boolean topLevel) {
        JsonObject post = seed.deepCopy();
        putDefault(post, "CreateDate", new JsonPrimitive(defaultDate));
        putDefault(post, "LastUpdateDate", post.get("CreateDate"));
        putDefault(post, "IsFeatured", new JsonPrimitive(false));
        JsonArray categoryList = new JsonArray();
        if (post.has("CategoryId")) {
            categoryList.add(categoryModel(post.remove("CategoryId").getAsString()));
        }
        putDefault(post, "CategoryDetailList", categoryList);
        if (topLevel && owner != null) {
            putDefault(post, "Creator", owner.deepCopy());
        }
        putDefault(post, "PhotoList", new JsonArray());
        putDefault(post, "VideoList", new JsonArray());
        putDefault(post, "FileList", new JsonArray());
        for (JsonElement e : post.getAsJsonArray("PhotoList")) {
            JsonObject photo = e.getAsJsonObject();
            if (photo.has("ImageUrl")) {
                putDefault(photo, "Url", photo.get("ImageUrl"));
            }
        }
        JsonArray subPosts = new JsonArray();
        if (post.has("SubPostList")) {
            for (JsonElement e : post.getAsJsonArray("SubPostList")) {
                subPosts.add(post(e.getAsJsonObject(), post.get("CreateDate").getAsString(), false));
            }
        }
        post.add("SubPostList", subPosts);
        return post;
    }

    private static void putDefault(JsonObject object, String name, JsonElement value) {
        if (!object.has(name) || object.get(name).isJsonNull()) {
            object.add(name, value);
        }
    }

    /** Keeps an area's route object, found again by area(its class). */
    synchronized void addArea(Object area) {
        areas.put(area.getClass(), area);
    }

    /** The route object (state) of one area of this store, for tests. */
    public synchronized <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** Now, as ISO text; later than any date this returned before, so messages keep their order. */
    synchronized String nextDate() {
        Instant now = Instant.now();
        lastDate = now.isAfter(lastDate) ? now : lastDate.plusMillis(1);
        return ISO.format(lastDate);
    }
}
