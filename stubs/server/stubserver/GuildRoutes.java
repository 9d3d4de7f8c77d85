/*
 * Guild area of the backend stand-in (see StubServer): guilds (seed.json "Guilds", each with
 * optional "Members" {AppUserId, RoleId, IsApprove} and "Messages" {AppUserId, Text, CreateDate}),
 * their members with roles and rights, join requests and their approval, and each guild's chat.
 *
 * A guild is created pending (IsApprove false) with its creator as guild master; the app owner
 * approves it outside the app (approveGuild). A user belongs to one guild at most: a membership
 * is a request until a member with the approve right accepts it. Roles ("GuildRoles"): 1 guild
 * master, 2 vice guild master, 3 member; each role has its rights (1 promote, 2 approve,
 * 3 reject, 4 kick, 5 purchase). Settings ("GuildSettings"): 1 member limit, 2 leave message,
 * 3 rejoin, 4 whether users may create guilds ("0" = no).
 *
 * Guild chat: only approved members read and write it. Lists: with an empty lastMessageDateTime a
 * page (skip/take) counted from the newest; with a date, the messages before it
 * (isGetPreviousData=true) or after it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Paths;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Auth;
import stubserver.StubServer.Request;

public class GuildRoutes {

    static final String MASTER = "1", VICE = "2", MEMBER = "3";
    /** AppUser.Role values that may delete any message. */
    static final int APP_ADMIN = 1, APP_OWNER = 2;
    static final int PROMOTE = 1, APPROVE = 2, REJECT = 3, KICK = 4, PURCHASE = 5;
    /** GuildUserStatus.UserStatus values. */
    static final String ADMIN = "1", ADMIN_PENDING = "2", MEMBER_JOINED = "3", MEMBER_NOT_JOIN = "5";
    /** Guild.GroupStatus values, as the caller sees a guild. */
    static final int CREATION_PENDING = 0, OPEN = 1, JOIN_PENDING = 2, JOINED = 3, ALL = 4;

    private static final Map<String, List<Integer>> RIGHTS = new HashMap<>();

    static {
        RIGHTS.put(MASTER, Arrays.asList(PROMOTE, APPROVE, REJECT, KICK, PURCHASE));
        RIGHTS.put(VICE, Arrays.asList(APPROVE, REJECT, KICK, PURCHASE));
        RIGHTS.put(MEMBER, Arrays.asList(PURCHASE));
    }

    private final Store store;
    /** Guilds in creation order: GroupId, Name, Description, ImageUrl, ThumbnailUrl, CreateDate, IsApprove, BadgesList. */
    public final List<JsonObject> guilds = new ArrayList<>();
    /** Memberships: GroupId, AppUserId, RoleId, IsApprove, CreatedDate. */
    public final List<JsonObject> members = new ArrayList<>();
    /** Guild chat, oldest first: MessageId, GroupId, AppUserId, Text, CreateDate. */
    public final List<JsonObject> messages = new ArrayList<>();
    /** GuildSetting list: SettingId, SettingName, Value; null for none set. */
    public JsonArray settings = new JsonArray();
    /** GuildRole list: RoleId, Name, ImageUrl, ThumbnailUrl. */
    public JsonArray roles = new JsonArray();
    private int lastGuildId, lastMessageId;

    private GuildRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        GuildRoutes g = new GuildRoutes(store);
        g.loadSeed(server.baseUrl());
        store.addArea(g);
        server.route("GET", "Group/Settings", true, Auth.NONE, r -> g.settings());
        server.route("GET", "Group/Roles", true, Auth.OPTIONAL, r -> g.roles);
        server.route("GET", "Group/User/Status", true, Auth.OPTIONAL, g::userStatus);
        server.route("GET", "Group", true, Auth.OPTIONAL, g::list);
        server.route("POST", "Group", true, Auth.REQUIRED, g::create);
        server.route("POST", "Group/ProfilePhoto", true, Auth.REQUIRED, g::photo);
        server.route("GET", "Group/Users", true, Auth.OPTIONAL, g::users);
        server.route("GET", "Group/Rights", true, Auth.OPTIONAL, r -> g.rightsOf(r.userId, r.required("groupId")));
        server.route("POST", "Group/Join", true, Auth.REQUIRED, g::join);
        server.route("POST", "Group/Leave", true, Auth.REQUIRED, g::leave);
        server.route("POST", "Group/Approve", true, Auth.REQUIRED, g::approve);
        server.route("POST", "Group/Reject", true, Auth.REQUIRED, g::reject);
        server.route("POST", "Group/Kick", true, Auth.REQUIRED, g::kick);
        server.route("POST", "Group/User/Role", true, Auth.REQUIRED, g::setRole);
        server.route("GET", "Group/Message", true, Auth.REQUIRED, g::messages);
        server.route("POST", "Group/Message", true, Auth.REQUIRED, g::send);
        server.route("DELETE", "Group/Message", true, Auth.REQUIRED, g::delete);
    }

    /** The guild state of a server's store, for tests. */
    public static GuildRoutes of(Store store) {
        return store.area(GuildRoutes.class);
    }

    /** Back to the seed's guilds, members and messages (a test's fresh start). */
    public void reset() {
        synchronized (store) {
            guilds.clear();
            members.clear();
            messages.clear();
            lastGuildId = 0;
            loadSeed(store.mediaUrl.substring(0, store.mediaUrl.length() - "/media/".length()));
        }
    }

    private void loadSeed(String baseUrl) {
        JsonObject seed = Store.readSeed(Paths.get(StubServer.SEED_PATH), baseUrl);
        if (seed.has("GuildSettings")) {
            settings = seed.getAsJsonArray("GuildSettings");
        }
        if (seed.has("GuildRoles")) {
            roles = seed.getAsJsonArray("GuildRoles");
        }
        for (JsonElement e : seed.has("Guilds") ? seed.getAsJsonArray("Guilds") : new JsonArray()) {
            JsonObject guild = e.getAsJsonObject();
            String id = guild.get("GroupId").getAsString();
            lastGuildId = Math.max(lastGuildId, Integer.parseInt(id));
            for (JsonElement m : guild.has("Members") ? guild.remove("Members").getAsJsonArray() : new JsonArray()) {
                JsonObject member = m.getAsJsonObject();
                addMember(id, member.get("AppUserId").getAsString(), member.get("RoleId").getAsString(), member.get("IsApprove").getAsBoolean());
            }
            for (JsonElement m : guild.has("Messages") ? guild.remove("Messages").getAsJsonArray() : new JsonArray()) {
                JsonObject message = m.getAsJsonObject();
                addMessage(id, message.get("AppUserId").getAsString(), message.get("Text").getAsString(), message.get("CreateDate").getAsString());
            }
            if (!guild.has("BadgesList")) {
                guild.add("BadgesList", new JsonArray());
            }
            guilds.add(guild);
        }
    }

    // ---- state, also used by tests

    /** The caller's membership (pending or approved), or null. */
    public JsonObject membershipOf(String userId) {
        synchronized (store) {
            for (JsonObject m : members) {
                if (m.get("AppUserId").getAsString().equals(userId)) {
                    return m;
                }
            }
            return null;
        }
    }

    /** A membership: roleId 1 master, 2 vice master, 3 member; approved or still a request. */
    public void addMember(String groupId, String userId, String roleId, boolean approved) {
        synchronized (store) {
            JsonObject m = new JsonObject();
            m.addProperty("GroupId", groupId);
            m.addProperty("AppUserId", userId);
            m.addProperty("RoleId", roleId);
            m.addProperty("IsApprove", approved);
            m.addProperty("CreatedDate", Store.ISO.format(Instant.now()));
            members.add(m);
        }
    }

    /** An approved guild with no members yet (for tests); returns it. */
    public JsonObject addGuild(String name) {
        synchronized (store) {
            return newGuild(name, "", true);
        }
    }

    private JsonObject newGuild(String name, String description, boolean approved) {
        JsonObject guild = new JsonObject();
        guild.addProperty("GroupId", String.valueOf(++lastGuildId));
        guild.addProperty("Name", name);
        guild.addProperty("Description", description);
        guild.addProperty("ImageUrl", "");
        guild.addProperty("ThumbnailUrl", "");
        guild.addProperty("CreateDate", Store.ISO.format(Instant.now()));
        guild.addProperty("IsApprove", approved);
        guild.add("BadgesList", new JsonArray());
        guilds.add(guild);
        return guild;
    }

    /** The app owner's approval of a guild's creation. */
    public void approveGuild(String groupId) {
        synchronized (store) {
            guild(groupId).addProperty("IsApprove", true);
        }
    }

    /** Adds a message to a guild's chat, written now when date is null; returns it. */
    public JsonObject addMessage(String groupId, String userId, String text, String date) {
        synchronized (store) {
            if (date == null) {
                date = store.nextDate();
            }
            JsonObject message = new JsonObject();
            message.addProperty("MessageId", String.valueOf(++lastMessageId));
            message.addProperty("GroupId", groupId);
            message.addProperty("AppUserId", userId);
            message.addProperty("Text", text);
            message.addProperty("CreateDate", date);
            messages.add(message);
            return message;
        }
    }

    private JsonObject guild(String groupId) {
        for (JsonObject g : guilds) {
            if (g.get("GroupId").getAsString().equals(groupId)) {
                return g;
            }
        }
        throw new ApiError(404, 404, "GroupNotFound", "No guild " + groupId);
    }

    /** Group/Settings: none until the app owner has set them (null). */
    private JsonArray settings() {
        if (settings == null) {
            throw new ApiError(404, 404, "SettingsNotFound", "No guild settings yet.");
        }
        return settings;
    }

    private String setting(int id) {
        for (JsonElement e : settings == null ? new JsonArray() : settings) {
            if (e.getAsJsonObject().get("SettingId").getAsInt() == id) {
                return e.getAsJsonObject().get("Value").getAsString();
            }
        }
        return "";
    }

    private static String user(Request r) {
        if (r.userId == null) {
            throw new ApiError(401, 1003, "InvalidAccessToken", "Sign in first.");
        }
        return r.userId;
    }

    /** The approved membership of a user in a guild, or null. */
    private JsonObject approvedMember(String userId, String groupId) {
        JsonObject m = membershipOf(userId);
        return m != null && m.get("GroupId").getAsString().equals(groupId) && m.get("IsApprove").getAsBoolean() ? m : null;
    }

    /** Group/Rights: the caller's rights in a guild (none unless an approved member). */
    private JsonArray rightsOf(String userId, String groupId) {
        guild(groupId);
        JsonArray rights = new JsonArray();
        JsonObject m = userId == null ? null : approvedMember(userId, groupId);
        if (m != null) {
            RIGHTS.get(m.get("RoleId").getAsString()).forEach(rights::add);
        }
        return rights;
    }

    private void requireRight(Request r, String groupId, int right) {
        if (!rightsOf(user(r), groupId).contains(new com.google.gson.JsonPrimitive(right))) {
            throw new ApiError(403, 1005, "NotAllowed", "You have no right to do this in this guild.");
        }
    }

    // ---- views

    private JsonObject role(String roleId) {
        for (JsonElement e : roles) {
            if (e.getAsJsonObject().get("RoleId").getAsString().equals(roleId)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        throw new ApiError(400, 1000, "InvalidParameter", "No role " + roleId);
    }

    /** UserList: a member as Group/Users answers it. */
    private JsonObject memberView(JsonObject m) {
        JsonObject view = new JsonObject();
        view.addProperty("IsAdmin", m.get("RoleId").getAsString().equals(MASTER));
        view.add("IsApprove", m.get("IsApprove"));
        view.add("CreatedDate", m.get("CreatedDate"));
        view.addProperty("GroupId", m.get("GroupId").getAsInt());
        JsonObject user = store.publicUser(m.get("AppUserId").getAsString());
        view.add("UserModel", user);
        view.add("Name", user.get("Name"));
        JsonArray roleList = new JsonArray();
        roleList.add(role(m.get("RoleId").getAsString()));
        view.add("RoleList", roleList);
        return view;
    }

    /** The GroupStatus a guild has for a user. */
    private int statusFor(JsonObject guild, String userId) {
        JsonObject m = userId == null ? null : membershipOf(userId);
        if (m == null || !m.get("GroupId").equals(guild.get("GroupId"))) {
            return OPEN;
        }
        if (!guild.get("IsApprove").getAsBoolean()) {
            return CREATION_PENDING;
        }
        return m.get("IsApprove").getAsBoolean() ? JOINED : JOIN_PENDING;
    }

    /** Guild: as the caller sees it, with its approved members and the caller's rights and role. */
    private JsonObject guildView(JsonObject guild, String userId) {
        JsonObject view = guild.deepCopy();
        String id = guild.get("GroupId").getAsString();
        view.addProperty("GroupStatus", statusFor(guild, userId));
        JsonArray userList = new JsonArray();
        for (JsonObject m : members) {
            if (m.get("GroupId").getAsString().equals(id) && m.get("IsApprove").getAsBoolean()) {
                userList.add(memberView(m));
            }
        }
        view.add("UserList", userList);
        JsonObject mine = userId == null ? null : approvedMember(userId, id);
        view.addProperty("IsGroupAdmin", mine != null && mine.get("RoleId").getAsString().equals(MASTER));
        view.add("RoleRightList", rightsOf(userId, id));
        JsonArray roleList = new JsonArray();
        if (mine != null) {
            roleList.add(role(mine.get("RoleId").getAsString()));
        }
        view.add("RoleList", roleList);
        return view;
    }

    // ---- guilds

    /**
     * Group/User/Status: the caller's state and own guild. A user whose request still waits has
     * not joined (5); GroupList holds the guild applied to, so joining another is a change.
     */
    private JsonObject userStatus(Request r) {
        JsonObject status = new JsonObject();
        JsonArray groupList = new JsonArray();
        JsonObject m = r.userId == null ? null : membershipOf(r.userId);
        String value = MEMBER_NOT_JOIN;
        if (m != null) {
            JsonObject guild = guild(m.get("GroupId").getAsString());
            groupList.add(guildView(guild, r.userId));
            if (m.get("RoleId").getAsString().equals(MASTER)) {
                value = guild.get("IsApprove").getAsBoolean() ? ADMIN : ADMIN_PENDING;
            } else {
                value = m.get("IsApprove").getAsBoolean() ? MEMBER_JOINED : MEMBER_NOT_JOIN;
            }
        }
        status.addProperty("UserStatus", value);
        status.addProperty("SystemMessage", "");
        status.add("GroupList", groupList);
        return status;
    }

    /** Group (GET): approved guilds and the caller's own pending one, the caller's first; groupStatus 4 = all. */
    private JsonArray list(Request r) {
        int wanted = r.intParam("groupStatus", ALL);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : guilds) {
            int status = statusFor(g, r.userId);
            if ((g.get("IsApprove").getAsBoolean() || status == CREATION_PENDING) && (wanted == ALL || wanted == status)) {
                hits.add(g);
            }
        }
        hits.sort(Comparator.comparing((JsonObject g) -> statusFor(g, r.userId) == OPEN));
        int skip = Math.max(r.intParam("skip", 0), 0);
        int take = r.intParam("take", 8);
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(hits.size(), skip + take); i++) {
            page.add(guildView(hits.get(i), r.userId));
        }
        return page;
    }

    /** Group (POST): {Name, Description, GroupType}; the caller becomes master of a pending guild. */
    private JsonObject create(Request r) {
        String userId = user(r);
        if (setting(4).equals("0")) {
            throw new ApiError(403, 1005, "GroupCreationClosed", "Guilds cannot be created now.");
        }
        if (membershipOf(userId) != null) {
            throw new ApiError(409, 1006, "AlreadyInGroup", "Leave your guild before creating one.");
        }
        JsonObject body = r.bodyJson();
        String name = body.has("Name") ? body.get("Name").getAsString().trim() : "";
        if (name.isEmpty()) {
            throw new ApiError(400, 1000, "NameBlank", "The guild needs a name.");
        }
        for (JsonObject g : guilds) {
            if (g.get("Name").getAsString().equalsIgnoreCase(name)) {
                throw new ApiError(409, 1007, "NameTaken", "A guild with this name exists.");
            }
        }
        JsonObject guild = newGuild(name, body.has("Description") ? body.get("Description").getAsString() : "", false);
        addMember(guild.get("GroupId").getAsString(), userId, MASTER, true);
        return guildView(guild, userId);
    }

    /** Group/ProfilePhoto (multipart): the guild's image, set by its master. */
    private String photo(Request r) {
        String groupId = r.required("groupId");
        JsonObject guild = guild(groupId);
        JsonObject m = membershipOf(user(r));
        if (m == null || !m.get("GroupId").getAsString().equals(groupId) || !m.get("RoleId").getAsString().equals(MASTER)) {
            throw new ApiError(403, 1005, "NotAllowed", "Only the guild master sets its image.");
        }
        StubServer.Part file = r.file();
        String name = "guild-" + groupId + "-" + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.files.put(name, file.data);
        guild.addProperty("ImageUrl", store.mediaUrl + name);
        guild.addProperty("ThumbnailUrl", store.mediaUrl + name);
        return "Uploaded";
    }

    // ---- members

    /** Group/Users: approved members (isApproved=true), or the applicants for those who may approve or reject. */
    private JsonArray users(Request r) {
        String groupId = r.required("groupId");
        guild(groupId);
        boolean approved = !"false".equalsIgnoreCase(r.param("isApproved"));
        if (!approved) {
            JsonArray rights = rightsOf(r.userId, groupId);
            if (!rights.contains(new com.google.gson.JsonPrimitive(APPROVE)) && !rights.contains(new com.google.gson.JsonPrimitive(REJECT))) {
                throw new ApiError(403, 1005, "NotAllowed", "Only those who approve members see the applicants.");
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : members) {
            if (m.get("GroupId").getAsString().equals(groupId) && m.get("IsApprove").getAsBoolean() == approved) {
                hits.add(m);
            }
        }
        hits.sort(Comparator.comparing((JsonObject m) -> m.get("RoleId").getAsString()));
        int skip = Math.max(r.intParam("skip", 0), 0);
        int take = r.intParam("take", 15);
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(hits.size(), skip + take); i++) {
            page.add(memberView(hits.get(i)));
        }
        return page;
    }

    /** Group/Join: a join request of a caller in no guild. */
    private String join(Request r) {
        return join(user(r), r.required("groupId"));
    }

    /** A user's request to join a guild. */
    public String join(String userId, String groupId) {
        synchronized (store) {
            return request(userId, groupId);
        }
    }

    private String request(String userId, String groupId) {
        JsonObject guild = guild(groupId);
        if (!guild.get("IsApprove").getAsBoolean()) {
            throw new ApiError(403, 1005, "GroupNotApproved", "This guild is not open yet.");
        }
        if (membershipOf(userId) != null) {
            throw new ApiError(409, 1006, "AlreadyInGroup", "You are already in a guild.");
        }
        addMember(groupId, userId, MEMBER, false);
        return "Submitted";
    }

    /** Group/Leave: the caller leaves the guild or drops the request; a master cannot leave. */
    private String leave(Request r) {
        String groupId = r.required("groupId");
        JsonObject m = membershipOf(user(r));
        if (m == null || !m.get("GroupId").getAsString().equals(groupId)) {
            throw new ApiError(409, 1008, "NotInGroup", "You are not in this guild.");
        }
        if (m.get("RoleId").getAsString().equals(MASTER)) {
            throw new ApiError(403, 1005, "MasterCannotLeave", "The guild master cannot leave the guild.");
        }
        members.remove(m);
        return "Left";
    }

    /** The applicant (pending) or member (approved) a manager acts on. */
    private JsonObject target(Request r, String groupId, boolean approved) {
        JsonObject m = membershipOf(r.required("appUserId"));
        if (m == null || !m.get("GroupId").getAsString().equals(groupId) || m.get("IsApprove").getAsBoolean() != approved) {
            throw new ApiError(404, 404, approved ? "MemberNotFound" : "ApplicationNotFound", "No such " + (approved ? "member" : "applicant") + " in this guild.");
        }
        return m;
    }

    /** Group/Approve: an applicant becomes a member, while the guild is below its member limit. */
    private String approve(Request r) {
        String groupId = r.required("groupId");
        requireRight(r, groupId, APPROVE);
        JsonObject m = target(r, groupId, false);
        String limit = setting(1);
        if (!limit.isEmpty() && guildView(guild(groupId), null).getAsJsonArray("UserList").size() >= Integer.parseInt(limit)) {
            throw new ApiError(409, 1009, "GroupFull", "The guild is full.");
        }
        m.addProperty("IsApprove", true);
        return "Approved";
    }

    /** Group/Reject: an application is dropped. */
    private String reject(Request r) {
        String groupId = r.required("groupId");
        requireRight(r, groupId, REJECT);
        members.remove(target(r, groupId, false));
        return "Rejected";
    }

    /** Group/Kick: a member other than the master and the caller is removed. */
    private String kick(Request r) {
        String groupId = r.required("groupId");
        requireRight(r, groupId, KICK);
        JsonObject m = target(r, groupId, true);
        if (m.get("RoleId").getAsString().equals(MASTER) || m.get("AppUserId").getAsString().equals(r.userId)) {
            throw new ApiError(403, 1005, "NotAllowed", "This member cannot be removed.");
        }
        members.remove(m);
        return "Kicked";
    }

    /** Group/User/Role: roleId 2 makes a member vice master, an empty one makes them a plain member again. */
    private JsonObject setRole(Request r) {
        String groupId = r.required("groupId");
        requireRight(r, groupId, PROMOTE);
        JsonObject m = target(r, groupId, true);
        String roleId = r.param("roleId") == null ? "" : r.param("roleId");
        if (m.get("RoleId").getAsString().equals(MASTER) || !(roleId.isEmpty() || roleId.equals(VICE))) {
            throw new ApiError(403, 1005, "NotAllowed", "This role cannot be given here.");
        }
        m.addProperty("RoleId", roleId.isEmpty() ? MEMBER : VICE);
        return memberView(m);
    }

    // ---- guild chat

    private void requireMember(Request r, String groupId) {
        guild(groupId);
        if (approvedMember(user(r), groupId) == null) {
            throw new ApiError(403, 1005, "NotAMember", "Only the guild's members read and write its chat.");
        }
    }

    private JsonObject messageView(JsonObject m, String userId) {
        JsonObject view = new JsonObject();
        for (String name : Arrays.asList("MessageId", "Text", "CreateDate")) {
            view.add(name, m.get(name));
        }
        view.addProperty("FromAppUserId", m.get("AppUserId").getAsString());
        view.addProperty("IsMine", m.get("AppUserId").getAsString().equals(userId));
        view.add("UserModel", store.publicUser(m.get("AppUserId").getAsString()));
        view.add("AttachmentList", new JsonArray());
        return view;
    }

    /** Group/Message (GET): a page from the newest, or the messages before or after a date. */
    private JsonArray messages(Request r) {
        String groupId = r.required("groupId");
        requireMember(r, groupId);
        List<JsonObject> chat = new ArrayList<>();
        for (JsonObject m : messages) {
            if (m.get("GroupId").getAsString().equals(groupId)) {
                chat.add(m);
            }
        }
        chat.sort(Comparator.comparing((JsonObject m) -> instant(m.get("CreateDate").getAsString())));
        String date = r.param("lastMessageDateTime");
        int take = r.intParam("take", 15);
        JsonArray list = new JsonArray();
        if (date == null || date.isEmpty()) {
            int skip = Math.max(r.intParam("skip", 0), 0);
            for (int i = Math.max(chat.size() - skip - take, 0); i < chat.size() - skip; i++) {
                list.add(messageView(chat.get(i), r.userId));
            }
            return list;
        }
        Instant at = instant(date);
        boolean previous = "true".equalsIgnoreCase(r.param("isGetPreviousData"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : chat) {
            Instant created = instant(m.get("CreateDate").getAsString());
            if (previous ? created.isBefore(at) : created.isAfter(at)) {
                hits.add(m);
            }
        }
        for (int i = previous ? Math.max(hits.size() - take, 0) : 0; i < hits.size(); i++) {
            list.add(messageView(hits.get(i), r.userId));
        }
        return list;
    }

    /** Group/Message (POST): {Text}; answers the messages after lastMessageDateTime with the new one. */
    private JsonArray send(Request r) {
        String groupId = r.required("groupId");
        requireMember(r, groupId);
        JsonObject body = r.bodyJson();
        String text = body.has("Text") ? body.get("Text").getAsString() : "";
        if (text.trim().isEmpty()) {
            throw new ApiError(400, 1000, "MessageBlank", "The message is blank.");
        }
        JsonObject sent = addMessage(groupId, r.userId, text, null);
        String date = r.param("lastMessageDateTime");
        Instant after = date == null || date.isEmpty() ? null : instant(date);
        JsonArray list = new JsonArray();
        for (JsonObject m : messages) {
            if (m == sent || (after != null && m.get("GroupId").getAsString().equals(groupId) && instant(m.get("CreateDate").getAsString()).isAfter(after))) {
                list.add(messageView(m, r.userId));
            }
        }
        return list;
    }

    /** Group/Message (DELETE): by its author or the app's owner or admin. */
    private String delete(Request r) {
        String messageId = r.required("messageId");
        String userId = user(r);
        for (JsonObject m : messages) {
            if (m.get("MessageId").getAsString().equals(messageId)) {
                int role = store.users.get(userId).get("Role").getAsInt();
                if (!m.get("AppUserId").getAsString().equals(userId) && role != APP_ADMIN && role != APP_OWNER) {
                    throw new ApiError(403, 1005, "NotAllowed", "Only the author can delete this message.");
                }
                messages.remove(m);
                return "Deleted";
            }
        }
        throw new ApiError(404, 404, "MessageNotFound", "No message " + messageId);
    }

    private static Instant instant(String date) {
        try {
            return OffsetDateTime.parse(date.trim()).toInstant();
        } catch (DateTimeParseException e) {
            throw new ApiError(400, 1000, "InvalidParameter", "Not a date: " + date);
        }
    }
}
