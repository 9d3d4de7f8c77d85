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
    /** Accounts by AppUserId: the AppUser JSON the app reads, plus Password (never sent back). */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Issued tokens: token to user id, "" for a guest token. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Files served under /media/ before any generated placeholder, by file name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** http://127.0.0.1:port/media/ */
    public final String mediaUrl;

    private Store(String baseUrl) {
        mediaUrl = baseUrl + "/media/";
    }

    /** Reads the seed; "{media}" in it stands for baseUrl + "/media" and "{base}" for baseUrl. */
    static Store load(Path seedFile, String baseUrl) {
        String text;
        try {
            text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the seed " + seedFile.toAbsolutePath(), e);
        }
        text = text.replace("{media}", baseUrl + "/media").replace("{base}", baseUrl);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();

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
        for (JsonElement e : seed.getAsJsonArray("Emojis")) {
            store.emojis.add(e.getAsJsonObject());
        }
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

    private static Instant instant(String isoDate) {
        try {
            return Instant.parse(isoDate);
        } catch (DateTimeParseException e) {
            return Instant.EPOCH;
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
}
