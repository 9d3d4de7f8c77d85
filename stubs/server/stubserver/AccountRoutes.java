/*
 * Stand-in for the backend's account endpoints (part of the server stand-in, see StubServer): sign-in with
 * a password or an OAuth identity (and linking one to an account), phone registration and password reset
 * with TAC codes, email password reset, profile, avatar, password change, feedback, countries/states, the
 * user's post statistics, posts and tagged comments, and the Weibo users/show lookup the Weibo sign-in makes.
 * State lives in the Store (users, tokens, tacs, oauthLinks, feedback, passwordResetMails; posts, comments and
 * likes as the post routes keep them).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Auth;
import stubserver.StubServer.Request;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.route("POST", "appUser/Login", true, Auth.NONE, r -> login(store, r));
        server.route("POST", "appUser/LoginOAuth", true, Auth.NONE, r -> loginOAuth(store, r));
        server.route("GET", "appUser/TAC", true, Auth.NONE, r -> issueTac(store, r));
        server.route("GET", "appUser/VerifyTAC", true, Auth.NONE, r -> verifyTac(store, r));
        server.route("POST", "appUser/RegisterPhone", true, Auth.NONE, r -> registerPhone(store, r));
        server.route("POST", "appUser/ForgetPasswordPhone", true, Auth.NONE, r -> resetPasswordByPhone(store, r));
        server.route("GET", "appUser/ForgetPassword", true, Auth.NONE, r -> resetPasswordByEmail(store, r));
        server.route("POST", "appUser/Register2", true, Auth.NONE, r -> registerEmail(store, r));
        server.route("POST", "appUser/Update", true, Auth.REQUIRED, r -> update(store, r));
        server.route("POST", "appUser/Photo", true, Auth.REQUIRED, r -> photo(store, r));
        server.route("POST", "appUser/ChangePassword", true, Auth.REQUIRED, r -> changePassword(store, r));
        server.route("GET", "appUser/Get", true, Auth.REQUIRED, r -> store.publicUser(signedIn(r)));
        server.route("GET", "appUser", true, Auth.REQUIRED, r -> store.publicUser(signedIn(r)));
        server.route("GET", "appUser/Profile", true, Auth.REQUIRED, r -> profile(store, r));
        server.route("GET", "Location/Countries", true, Auth.NONE, r -> countries(store));
        server.route("GET", "Location/States", true, Auth.NONE, r -> states(store, r.required("countryId")));
        server.route("POST", "Feedback", true, Auth.REQUIRED, r -> feedback(store, r));
        server.route("GET", "Post/PostStatistic", true, Auth.REQUIRED, r -> postStatistic(store, signedIn(r)));
        server.route("GET", "Post/MyPostList", true, Auth.REQUIRED, r -> myPosts(store, signedIn(r), r.intParam("skip", 0), r.intParam("take", 20)));
        server.route("GET", "Post/TaggedCommentDetailList", true, Auth.REQUIRED, r -> taggedComments(store, signedIn(r), r.intParam("skip", 0), r.intParam("take", 20)));
        // The Weibo API's own path: the app's Weibo host setting points at this server.
        server.route("GET", "/2/users/show.json", false, Auth.NONE, r -> weiboUser(store, r.param("access_token"), r.param("uid")));
    }

    // ---- sign-in

    /** Login: Email is matched against the email or the phone number, then the password. */
    private static JsonObject login(Store store, Request r) {
        JsonObject body = r.bodyJson();
        String name = text(body, "Email");
        String password = text(body, "Password");
        for (Map.Entry<String, JsonObject> e : store.users.entrySet()) {
            JsonObject user = e.getValue();
            boolean named = !name.isEmpty() && (name.equalsIgnoreCase(text(user, "Email")) || name.equals(text(user, "PhoneNumber")));
            if (named && password.equals(text(user, "Password"))) {
                return signIn(store, e.getKey());
            }
        }
        throw new ApiError(400, 2001, "InvalidLogin", "Incorrect username or password.");
    }

    /**
     * LoginOAuth: the account linked to (Provider, ProviderUserId), created on first sign-in from the
     * Profile. With linkAccountAppUserId the identity is linked to that account instead.
     */
    private static JsonObject loginOAuth(Store store, Request r) {
        JsonObject body = r.bodyJson();
        String provider = text(body, "Provider");
        String providerUserId = text(body, "ProviderUserId");
        if (provider.isEmpty() || providerUserId.isEmpty() || text(body, "AccessToken").isEmpty()) {
            throw new ApiError(400, 1000, "MissingParameter", "Provider, ProviderUserId and AccessToken are required.");
        }
        String identity = provider + ":" + providerUserId;
        String linked = store.oauthLinks.get(identity);
        String linkTo = r.param("linkAccountAppUserId");
        if (linkTo != null && !linkTo.isEmpty()) {
            if (!store.users.containsKey(linkTo)) {
                throw new ApiError(404, 2004, "UserNotFound", "No such user.");
            }
            if (linked != null && !linked.equals(linkTo)) {
                throw new ApiError(409, 2005, "AccountLinked", "This account is already linked to another user.");
            }
            store.oauthLinks.put(identity, linkTo);
            return signIn(store, linkTo);
        }
        if (linked == null) {
            JsonObject profile = body.has("Profile") && body.get("Profile").isJsonObject() ? body.getAsJsonObject("Profile") : new JsonObject();
            linked = newUser(store);
            JsonObject user = store.users.get(linked);
            user.addProperty("Name", text(profile, "Name"));
            user.addProperty("NickName", text(profile, "NickName"));
            user.addProperty("ImageUrl", text(profile, "ImageUrl"));
            user.addProperty("ThumbnailUrl", text(profile, "ImageUrl"));
            user.addProperty("Provider", Integer.parseInt(provider));
            store.oauthLinks.put(identity, linked);
        }
        return signIn(store, linked);
    }

    // ---- TAC codes, phone registration and reset

    /** TAC: a 6-digit code for the phone, valid 10 minutes; type 1 needs a new phone, type 2 a known one. */
    private static JsonObject issueTac(Store store, Request r) {
        String phone = r.required("phoneNumber");
        int type = r.intParam("tacType", 0);
        if (type != 1 && type != 2) {
            throw new ApiError(400, 1000, "InvalidParameter", "tacType must be 1 or 2.");
        }
        boolean known = userByPhone(store, phone) != null;
        if (type == 1 && known) {
            throw new ApiError(400, 2002, "PhoneRegistered", "This phone number is already registered.");
        }
        if (type == 2 && !known) {
            throw new ApiError(404, 2003, "PhoneNotFound", "No account has this phone number.");
        }
        JsonObject tac = new JsonObject();
        tac.addProperty("PhoneNumber", phone);
        tac.addProperty("MessageId", UUID.randomUUID().toString());
        tac.addProperty("ExpireDateTime", Instant.now().plus(10, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS).toString());
        JsonObject stored = tac.deepCopy();
        stored.addProperty("TacType", type);
        stored.addProperty("Code", String.format(Locale.ROOT, "%06d", ThreadLocalRandom.current().nextInt(1000000)));
        store.tacs.put(tac.get("MessageId").getAsString(), stored);
        return tac;
    }

    /** VerifyTAC: Result true when the code is the one issued for that phone and message and not expired. */
    private static JsonObject verifyTac(Store store, Request r) {
        JsonObject result = new JsonObject();
        result.addProperty("Result", validTac(store, r.required("phoneNumber"), r.param("messageId"), r.param("tac"), 0) != null);
        return result;
    }

    /** RegisterPhone: a new account for the phone of a valid registration code; it is signed in. */
    private static JsonObject registerPhone(Store store, Request r) {
        JsonObject body = r.bodyJson();
        String phone = text(body, "PhoneNumber");
        JsonObject tac = requireTac(store, body, 1);
        if (userByPhone(store, phone) != null) {
            throw new ApiError(400, 2002, "PhoneRegistered", "This phone number is already registered.");
        }
        requirePassword(text(body, "Password"));
        store.tacs.remove(tac.get("MessageId").getAsString());
        String userId = newUser(store);
        JsonObject user = store.users.get(userId);
        user.addProperty("Name", text(body, "Name"));
        user.addProperty("NickName", text(body, "NickName"));
        user.addProperty("PhoneNumber", phone);
        user.addProperty("Password", text(body, "Password"));
        return signIn(store, userId);
    }

    /** ForgetPasswordPhone: sets NewPassword on the account of a valid reset code's phone. */
    private static JsonObject resetPasswordByPhone(Store store, Request r) {
        JsonObject body = r.bodyJson();
        JsonObject tac = requireTac(store, body, 2);
        requirePassword(text(body, "NewPassword"));
        store.tacs.remove(tac.get("MessageId").getAsString());
        store.users.get(userByPhone(store, text(body, "PhoneNumber"))).addProperty("Password", text(body, "NewPassword"));
        return new JsonObject();
    }

    /** ForgetPassword: a reset mail to a known email. */
    private static JsonObject resetPasswordByEmail(Store store, Request r) {
        String email = r.required("email");
        if (userByEmail(store, email) == null) {
            throw new ApiError(404, 2006, "EmailNotFound", "No account has this email.");
        }
        store.passwordResetMails.add(email);
        return new JsonObject();
    }

    /** Register2: an email account; it is signed in. */
    private static JsonObject registerEmail(Store store, Request r) {
        JsonObject body = r.bodyJson();
        String email = text(body, "Email");
        if (email.isEmpty()) {
            throw new ApiError(400, 1000, "MissingParameter", "Email is required.");
        }
        if (userByEmail(store, email) != null) {
            throw new ApiError(400, 2007, "EmailRegistered", "This email is already registered.");
        }
        requirePassword(text(body, "Password"));
        String userId = newUser(store);
        JsonObject user = store.users.get(userId);
        for (String field : Arrays.asList("Name", "NickName", "PhoneNumber", "Email", "Password")) {
            user.addProperty(field, text(body, field));
        }
        return signIn(store, userId);
    }

    // ---- profile

    /** Update: the fields present in the body are stored (Signature "" clears it). */
    private static JsonObject update(Store store, Request r) {
        String userId = signedIn(r);
        JsonObject body = r.bodyJson();
        JsonObject user = store.users.get(userId);
        for (String field : Arrays.asList("Name", "NickName", "PhoneNumber", "Email", "CountryId", "StateId", "DOB", "Signature")) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                user.addProperty(field, body.get(field).getAsString());
            }
        }
        if (body.has("Gender") && !body.get("Gender").isJsonNull()) {
            user.addProperty("Gender", body.get("Gender").getAsInt());
        }
        if (body.has("StateId") && !body.get("StateId").isJsonNull()) {
            user.addProperty("StateName", stateName(store, text(user, "CountryId"), text(user, "StateId")));
        }
        return store.publicUser(userId);
    }

    /** Photo: the one file of the multipart body becomes the user's avatar, served under /media/. */
    private static JsonObject photo(Store store, Request r) {
        String userId = signedIn(r);
        byte[] file = r.file().data;
        String name = "avatar-" + userId + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
        store.files.put(name, file);
        JsonObject user = store.users.get(userId);
        user.addProperty("ImageUrl", store.mediaUrl + name);
        user.addProperty("ThumbnailUrl", store.mediaUrl + name);
        return store.publicUser(userId);
    }

    private static JsonObject changePassword(Store store, Request r) {
        JsonObject user = store.users.get(signedIn(r));
        JsonObject body = r.bodyJson();
        if (!text(body, "OldPassword").equals(text(user, "Password"))) {
            throw new ApiError(400, 2008, "WrongPassword", "The old password is not correct.");
        }
        requirePassword(text(body, "NewPassword"));
        user.addProperty("Password", text(body, "NewPassword"));
        return new JsonObject();
    }

    /** Profile: the user appUserId names, or the caller for an empty one. */
    private static JsonObject profile(Store store, Request r) {
        String appUserId = r.param("appUserId");
        if (appUserId == null || appUserId.isEmpty()) {
            return store.publicUser(signedIn(r));
        }
        if (!store.users.containsKey(appUserId)) {
            throw new ApiError(404, 2004, "UserNotFound", "No such user.");
        }
        return store.publicUser(appUserId);
    }

    private static JsonArray countries(Store store) {
        JsonArray result = new JsonArray();
        for (JsonElement e : store.countries) {
            JsonObject country = e.getAsJsonObject().deepCopy();
            country.remove("States");
            result.add(country);
        }
        return result;
    }

    /** The states of a country; the guild member list asks for countryId 2147483647 (int's largest), read as every country. */
    private static JsonArray states(Store store, String countryId) {
        JsonArray all = new JsonArray();
        for (JsonElement e : store.countries) {
            if (countryId.equals(text(e.getAsJsonObject(), "CountryId"))) {
                return e.getAsJsonObject().getAsJsonArray("States");
            }
            all.addAll(e.getAsJsonObject().getAsJsonArray("States"));
        }
        if (countryId.equals(String.valueOf(Integer.MAX_VALUE))) {
            return all;
        }
        throw new ApiError(404, 2009, "CountryNotFound", "No such country.");
    }

    private static String stateName(Store store, String countryId, String stateId) {
        for (JsonElement e : store.countries) {
            if (countryId.equals(text(e.getAsJsonObject(), "CountryId"))) {
                for (JsonElement s : e.getAsJsonObject().getAsJsonArray("States")) {
                    if (stateId.equals(text(s.getAsJsonObject(), "StateId"))) {
                        return text(s.getAsJsonObject(), "Name");
                    }
                }
            }
        }
        return "";
    }

    private static JsonObject feedback(Store store, Request r) {
        String text = text(r.bodyJson(), "Feedback");
        if (text.trim().isEmpty()) {
            throw new ApiError(400, 1000, "MissingParameter", "Feedback is required.");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("AppUserId", signedIn(r));
        entry.addProperty("Feedback", text);
        store.feedback.add(entry);
        return new JsonObject();
    }

    // ---- the user's posts and comments

    /**
     * PostStatistic, counted from the stored posts and comments: the user's posts, comments and
     * replies, the comments that tag the user, and the likes on the user's posts.
     */
    private static JsonObject postStatistic(Store store, String userId) {
        int posts = 0;
        int likes = 0;
        for (JsonObject post : store.posts) {
            if (isCreator(post, userId)) {
                posts++;
                likes += post.has("LikesCount") ? post.get("LikesCount").getAsInt() : 0;
            }
        }
        int comments = 0;
        int tagged = 0;
        for (JsonObject comment : allComments(store).keySet()) {
            comments += userId.equals(text(comment.getAsJsonObject("UserModel"), "AppUserId")) ? 1 : 0;
            tagged += tags(comment, userId) ? 1 : 0;
        }
        JsonObject result = new JsonObject();
        result.addProperty("MyPostCount", posts);
        result.addProperty("MyCommentCount", comments);
        result.addProperty("TaggedMeCount", tagged);
        result.addProperty("LikeMyPostCount", likes);
        return result;
    }

    /** MyPostList: the user's posts, newest first, then skip and take. */
    private static JsonArray myPosts(Store store, String userId, int skip, int take) {
        JsonArray all = store.listPosts(null, null, null, 0, Integer.MAX_VALUE);
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement e : all) {
            if (isCreator(e.getAsJsonObject(), userId) && index++ >= skip && page.size() < take) {
                page.add(forUser(store, e.getAsJsonObject(), userId));
            }
        }
        return page;
    }

    /** TaggedCommentDetailList: the comments and replies that tag the user, newest first, each with its PostModel. */
    private static JsonArray taggedComments(Store store, String userId, int skip, int take) {
        List<Map.Entry<JsonObject, JsonObject>> hits = new ArrayList<>();
        for (Map.Entry<JsonObject, JsonObject> e : allComments(store).entrySet()) {
            if (tags(e.getKey(), userId)) {
                hits.add(e);
            }
        }
        hits.sort(Comparator.comparing((Map.Entry<JsonObject, JsonObject> e) -> text(e.getKey(), "CreateDate")).reversed());
        JsonArray page = new JsonArray();
        for (int i = skip; i < hits.size() && i < (long) skip + take; i++) {
            JsonObject comment = forUser(store, hits.get(i).getKey(), userId);
            comment.add("PostModel", forUser(store, hits.get(i).getValue(), userId));
            page.add(comment);
        }
        return page;
    }

    /** Every stored comment and reply, with the post it is on. */
    private static Map<JsonObject, JsonObject> allComments(Store store) {
        Map<JsonObject, JsonObject> all = new LinkedHashMap<>();
        for (Map.Entry<String, List<JsonObject>> e : store.comments.entrySet()) {
            JsonObject post = store.findPostOrSubPost(e.getKey());
            for (JsonObject comment : e.getValue()) {
                all.put(comment, post);
                for (JsonElement reply : comment.getAsJsonArray("SubCommentList")) {
                    all.put(reply.getAsJsonObject(), post);
                }
            }
        }
        return all;
    }

    private static boolean tags(JsonObject comment, String userId) {
        if (comment.has("UserTagList")) {
            for (JsonElement tag : comment.getAsJsonArray("UserTagList")) {
                if (userId.equals(tag.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A copy of a post or comment as the user sees it: IsLiked, IsDisliked (and IsMine for a comment), without tags. */
    private static JsonObject forUser(Store store, JsonObject item, String userId) {
        JsonObject copy = item.deepCopy();
        String id = text(copy, copy.has("PostId") ? "PostId" : "CommentId");
        copy.addProperty("IsLiked", store.likedBy.getOrDefault(id, java.util.Collections.emptySet()).contains(userId));
        copy.addProperty("IsDisliked", store.dislikedBy.getOrDefault(id, java.util.Collections.emptySet()).contains(userId));
        if (copy.has("UserModel")) {
            copy.addProperty("IsMine", userId.equals(text(copy.getAsJsonObject("UserModel"), "AppUserId")));
        }
        copy.remove("UserTagList");
        return copy;
    }

    private static boolean isCreator(JsonObject post, String userId) {
        return post.has("Creator") && userId.equals(text(post.getAsJsonObject("Creator"), "AppUserId"));
    }

    // ---- Weibo

    /** users/show of the Weibo API for the users the stand-in knows; the token must be that user's. */
    private static JsonObject weiboUser(Store store, String accessToken, String uid) {
        for (JsonElement e : store.weiboUsers) {
            JsonObject user = e.getAsJsonObject();
            if (text(user, "uid").equals(uid) && text(user, "access_token").equals(accessToken)) {
                JsonObject result = new JsonObject();
                result.addProperty("idstr", uid);
                result.addProperty("screen_name", text(user, "screen_name"));
                result.addProperty("profile_image_url", text(user, "profile_image_url"));
                return result;
            }
        }
        throw new ApiError(400, 21332, "invalid_access_token", "Invalid access token or uid.");
    }

    // ---- helpers

    /** The signed-in user of the request; a guest token is refused. */
    private static String signedIn(Request r) {
        if (r.userId == null) {
            throw new ApiError(401, 1004, "LoginRequired", "Please log in first.");
        }
        return r.userId;
    }

    /** The user with a new access token, also as Result. */
    private static JsonObject signIn(Store store, String userId) {
        JsonObject user = store.publicUser(userId);
        String token = store.issueToken(userId);
        user.addProperty("AccessToken", token);
        user.addProperty("Result", token);
        return user;
    }

    private static String newUser(Store store) {
        int id = 1;
        for (String key : store.users.keySet()) {
            try {
                id = Math.max(id, Integer.parseInt(key) + 1);
            } catch (NumberFormatException e) {
                // not a numeric id
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("AppUserId", String.valueOf(id));
        for (String field : Arrays.asList("Name", "NickName", "Email", "PhoneNumber", "ImageUrl", "ThumbnailUrl", "Signature")) {
            user.addProperty(field, "");
        }
        user.addProperty("Role", 0);
        user.addProperty("Gender", 0);
        user.addProperty("TotalGoldCoin", 0);
        user.addProperty("TotalDiamond", 0);
        store.users.put(String.valueOf(id), user);
        return String.valueOf(id);
    }

    private static String userByPhone(Store store, String phone) {
        for (Map.Entry<String, JsonObject> e : store.users.entrySet()) {
            if (!phone.isEmpty() && phone.equals(text(e.getValue(), "PhoneNumber"))) {
                return e.getKey();
            }
        }
        return null;
    }

    private static String userByEmail(Store store, String email) {
        for (Map.Entry<String, JsonObject> e : store.users.entrySet()) {
            if (email.equalsIgnoreCase(text(e.getValue(), "Email"))) {
                return e.getKey();
            }
        }
        return null;
    }

    /** The stored code for the message when phone, code and type match and it has not expired (type 0: any). */
    private static JsonObject validTac(Store store, String phone, String messageId, String code, int type) {
        JsonObject tac = messageId == null ? null : store.tacs.get(messageId);
        if (tac == null || !text(tac, "PhoneNumber").equals(phone) || !text(tac, "Code").equals(code)
                || (type != 0 && tac.get("TacType").getAsInt() != type)
                || Instant.parse(text(tac, "ExpireDateTime")).isBefore(Instant.now())) {
            return null;
        }
        return tac;
    }

    private static JsonObject requireTac(Store store, JsonObject body, int type) {
        JsonObject tac = validTac(store, text(body, "PhoneNumber"), text(body, "MessageId"), text(body, "TAC"), type);
        if (tac == null) {
            throw new ApiError(400, 2010, "InvalidTAC", "The verification code is not correct.");
        }
        return tac;
    }

    private static void requirePassword(String password) {
        if (password.length() < 6) {
            throw new ApiError(400, 2011, "InvalidPassword", "The password needs at least 6 characters.");
        }
    }

    /** A field as text; "" when absent or null. */
    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
