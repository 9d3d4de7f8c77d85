/*
 * Lucky-draw area of the backend stand-in (see StubServer): the draws of seed.json "LuckyDraws"
 * (DrawId, DrawName, DrawsPerDay, Rules, ToolProduct with its gold-coin price, and Prizes with a
 * Weight each), and per user the free draws used each day, the hammers (tools) held, the draw
 * sessions with the prize won, and the shipping details sent to claim a special prize. Hammers
 * are bought with the user's TotalGoldCoin in Store.users, and gold-coin prizes are added to it.
 *
 * Routes: GET Personal/LuckyDraw/RemainingCount, ToolCount, Summary, Draw and RedeemTool, POST
 * Personal/LuckyDraw/Claim. They run under the Store's lock (see StubServer.dispatch); a test
 * changing this state takes the same lock.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Auth;
import stubserver.StubServer.Request;

public class LuckyDrawRoutes {


    private final Store store;
    /** Draws by DrawId, as in the seed (Prizes included). */
    public final Map<String, JsonObject> draws = new LinkedHashMap<>();
    /** Free draws used: "AppUserId|DrawId|yyyy-MM-dd" (UTC day) to the count. */
    public final Map<String, Integer> drawsUsed = new HashMap<>();
    /** Hammers held: "AppUserId|DrawId" to the count. */
    public final Map<String, Integer> tools = new HashMap<>();
    /**
     * Draw sessions by DrawSessionId: AppUserId, DrawId, DrawType, Prize (the LuckyDraw answered)
     * and, once claimed, Claim (Name, PhoneNumber, Address).
     */
    public final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    private final Random random = new Random();

    private LuckyDrawRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        LuckyDrawRoutes draw = new LuckyDrawRoutes(store);
        draw.loadSeed(server.baseUrl());
        store.addArea(draw);
        server.route("GET", "LuckyDraw/RemainingCount", true, Auth.REQUIRED, r -> result(draw.remainingDraws(user(r), draw.drawOf(r))));
        server.route("GET", "LuckyDraw/ToolCount", true, Auth.REQUIRED, r -> result(draw.toolCount(user(r), draw.drawOf(r))));
        server.route("GET", "LuckyDraw/Summary", true, Auth.REQUIRED, r -> draw.summary(user(r), draw.drawOf(r)));
        server.route("GET", "LuckyDraw/Draw", true, Auth.REQUIRED, r -> draw.draw(user(r), draw.drawOf(r), r.required("drawType")));
        server.route("GET", "LuckyDraw/RedeemTool", true, Auth.REQUIRED, r -> draw.redeemTool(user(r), draw.drawOf(r), r.intParam("quantity", 1)));
        server.route("POST", "LuckyDraw/Claim", true, Auth.REQUIRED, r -> draw.claim(user(r), r.required("sessionId"), r.bodyJson()));
    }

    /** The lucky-draw state of a server's store, for tests. */
    public static LuckyDrawRoutes of(Store store) {
        return store.area(LuckyDrawRoutes.class);
    }

    private void loadSeed(String baseUrl) {
        JsonObject seed = Store.readSeed(Paths.get(StubServer.SEED_PATH), baseUrl);
        if (seed.has("LuckyDraws")) {
            for (JsonElement e : seed.getAsJsonArray("LuckyDraws")) {
                draws.put(e.getAsJsonObject().get("DrawId").getAsString(), e.getAsJsonObject());
            }
        }
    }

    // ---- counts

    public int remainingDraws(String userId, JsonObject draw) {
        synchronized (store) {
            return Math.max(0, draw.get("DrawsPerDay").getAsInt() - drawsUsed.getOrDefault(todayKey(userId, draw), 0));
        }
    }

    public int toolCount(String userId, JsonObject draw) {
        synchronized (store) {
            return tools.getOrDefault(toolKey(userId, draw), 0);
        }
    }

    /** LuckyDraw/Summary: the draw without its prize list, with the caller's counts. */
    private JsonObject summary(String userId, JsonObject draw) {
        JsonObject summary = draw.deepCopy();
        summary.remove("Prizes");
        summary.addProperty("RemainingDrawCount", remainingDraws(userId, draw));
        summary.addProperty("RemainingToolCount", toolCount(userId, draw));
        return summary;
    }

    // ---- draw

    /**
     * LuckyDraw/Draw: drawType 1 spends a free draw of today, 2 a hammer; the prize is picked from
     * the draw's Prizes by Weight. Gold coins go to the user; every draw opens a session, which a
     * special prize is claimed with.
     */
    private JsonObject draw(String userId, JsonObject draw, String drawType) {
        if ("1".equals(drawType)) {
            if (remainingDraws(userId, draw) <= 0) {
                throw new ApiError(400, 2001, "NoDrawLeft", "No free draws left today.");
            }
            drawsUsed.merge(todayKey(userId, draw), 1, Integer::sum);
        } else if ("2".equals(drawType)) {
            if (toolCount(userId, draw) <= 0) {
                throw new ApiError(400, 2002, "NoToolLeft", "You have no hammer left.");
            }
            tools.merge(toolKey(userId, draw), -1, Integer::sum);
        } else {
            throw new ApiError(400, 1000, "InvalidParameter", "Unknown draw type: " + drawType);
        }
        JsonObject prize = pickPrize(draw);
        int gold = prize.has("GoldCoin") ? prize.get("GoldCoin").getAsInt() : 0;
        JsonObject user = store.users.get(userId);
        user.addProperty("TotalGoldCoin", (user.has("TotalGoldCoin") ? user.get("TotalGoldCoin").getAsInt() : 0) + gold);

        String sessionId = UUID.randomUUID().toString();
        JsonObject result = new JsonObject();
        result.addProperty("DrawSessionId", sessionId);
        result.addProperty("RewardType", prize.get("RewardType").getAsInt());
        result.addProperty("GoldCoin", gold);
        result.addProperty("IsSpecial", prize.has("IsSpecial") && prize.get("IsSpecial").getAsBoolean());
        if (prize.has("Product")) {
            result.add("Product", prize.get("Product").deepCopy());
        }
        result.addProperty("CreateDate", Instant.now().toString());
        JsonObject earned = new JsonObject();
        earned.addProperty("TotalGoldCoin", gold);
        earned.add("RewardActionEarnedList", new JsonArray());
        result.add("RewardEarnedModel", earned);

        JsonObject session = new JsonObject();
        session.addProperty("AppUserId", userId);
        session.addProperty("DrawId", draw.get("DrawId").getAsString());
        session.addProperty("DrawType", drawType);
        session.add("Prize", result.deepCopy());
        sessions.put(sessionId, session);
        return result;
    }

    private JsonObject pickPrize(JsonObject draw) {
        JsonArray prizes = draw.getAsJsonArray("Prizes");
        int total = 0;
        for (JsonElement e : prizes) {
            total += e.getAsJsonObject().get("Weight").getAsInt();
        }
        int pick = random.nextInt(total);
        for (JsonElement e : prizes) {
            pick -= e.getAsJsonObject().get("Weight").getAsInt();
            if (pick < 0) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no prize");
    }

    // ---- hammers

    /** LuckyDraw/RedeemTool: buys hammers with gold coins at the tool's first price; answers the new holding. */
    private JsonObject redeemTool(String userId, JsonObject draw, int quantity) {
        if (quantity < 1) {
            throw new ApiError(400, 1000, "InvalidParameter", "quantity must be at least 1.");
        }
        JsonObject tool = draw.getAsJsonObject("ToolProduct");
        int cost = tool.getAsJsonArray("PriceList").get(0).getAsJsonObject().get("Price").getAsInt() * quantity;
        JsonObject user = store.users.get(userId);
        int coins = user.has("TotalGoldCoin") ? user.get("TotalGoldCoin").getAsInt() : 0;
        if (coins < cost) {
            throw new ApiError(400, 2003, "NotEnoughGoldCoin", "Not enough gold coins: a hammer costs " + cost + ".");
        }
        user.addProperty("TotalGoldCoin", coins - cost);
        tools.merge(toolKey(userId, draw), quantity, Integer::sum);

        JsonObject wallet = new JsonObject();
        wallet.addProperty("WalletSummaryId", userId + "-" + tool.get("ProductId").getAsString());
        wallet.addProperty("AppUserId", userId);
        wallet.add("ProductModel", tool.deepCopy());
        wallet.addProperty("Quantity", toolCount(userId, draw));
        wallet.addProperty("UpdatedDate", Instant.now().toString());
        return wallet;
    }

    // ---- claim

    /** LuckyDraw/Claim: keeps the shipping details of the caller's own unclaimed special prize. */
    private JsonObject claim(String userId, String sessionId, JsonObject body) {
        JsonObject session = sessions.get(sessionId);
        if (session == null || !session.get("AppUserId").getAsString().equals(userId)) {
            throw new ApiError(404, 404, "SessionNotFound", "No draw session " + sessionId);
        }
        if (!session.getAsJsonObject("Prize").get("IsSpecial").getAsBoolean()) {
            throw new ApiError(400, 2004, "NotClaimable", "This prize is not sent by post.");
        }
        if (session.has("Claim")) {
            throw new ApiError(409, 2005, "AlreadyClaimed", "This prize has already been claimed.");
        }
        JsonObject claim = new JsonObject();
        for (String field : new String[] {"Name", "PhoneNumber", "Address"}) {
            JsonElement value = body.get(field);
            if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
                throw new ApiError(400, 1000, "MissingParameter", "Missing " + field + ".");
            }
            claim.addProperty(field, value.getAsString());
        }
        session.add("Claim", claim);
        JsonObject result = new JsonObject();
        result.addProperty("Result", "true");
        return result;
    }

    // ---- helpers

    /** The signed-in caller; a guest token is refused. */
    private static String user(Request r) {
        if (r.userId == null) {
            throw new ApiError(401, 1003, "InvalidAccessToken", "Sign in to play the lucky draw.");
        }
        return r.userId;
    }

    private JsonObject drawOf(Request r) {
        String drawId = r.required("drawId");
        JsonObject draw = draws.get(drawId);
        if (draw == null) {
            throw new ApiError(404, 404, "DrawNotFound", "No lucky draw " + drawId);
        }
        return draw;
    }

    private static String todayKey(String userId, JsonObject draw) {
        return toolKey(userId, draw) + "|" + LocalDate.now(ZoneOffset.UTC);
    }

    private static String toolKey(String userId, JsonObject draw) {
        return userId + "|" + draw.get("DrawId").getAsString();
    }

    /** The Result model: {"Result": "<value>"}. */
    private static JsonObject result(int value) {
        JsonObject result = new JsonObject();
        result.addProperty("Result", String.valueOf(value));
        return result;
    }
}
