/*
 * Shop area of the backend stand-in (see StubServer): products by category with prices and stock
 * (seed.json "Products"), redemption orders that check and move coins, diamonds, guild points and
 * stock, each user's order history and wallet (holdings of virtual products). Balances are the
 * users' TotalGoldCoin, TotalDiamond and TotalGongXian in Store.users, which Core/appUser
 * (AccountRoutes) answers.
 *
 * Routes: GET Personal/Inventory/Product, POST Personal/Reward/Redemption, GET Personal/Redemption,
 * GET Personal/Wallet/Product. They run under the Store's lock (see StubServer.dispatch); a test
 * changing this state takes the same lock (addProduct does).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Paths;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopRoutes {

    /** PriceList.PriceType values. */
    static final int REAL_MONEY = 1, GOLD_COIN = 2, DIAMOND = 3, GUILD_POINT = 4;
    /** Product.ProductType values. */
    static final int ACTUAL = 1, VIRTUAL = 2;


    private final Store store;
    /** Products as the app reads them (PascalCase), in seed order; "CategoryId" is kept beside them. */
    public final List<JsonObject> products = new ArrayList<>();
    /** Orders (Redemption JSON) by AppUserId, oldest first. */
    public final Map<String, List<JsonObject>> orders = new HashMap<>();
    /** Wallets: AppUserId to ProductId of a virtual product to the quantity held. */
    public final Map<String, Map<Integer, Integer>> wallets = new HashMap<>();
    private int nextOrderId = 1;

    private ShopRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        ShopRoutes shop = new ShopRoutes(store);
        shop.loadSeed(server.baseUrl());
        store.addArea(shop);
        server.route("GET", "Inventory/Product", true, StubServer.Auth.OPTIONAL, r -> shop.listProducts(r.param("categoryId"),
                r.param("isPublish"), r.param("PriceType"), r.intParam("skip", 0), r.intParam("take", 20)));
        server.route("POST", "Reward/Redemption", true, StubServer.Auth.REQUIRED, r -> shop.redeem(signedIn(r), r.bodyJson()));
        server.route("GET", "Redemption", true, StubServer.Auth.REQUIRED, r -> shop.listOrders(signedIn(r),
                r.intParam("productType", 0), r.intParam("skip", 0), r.intParam("take", 15)));
        server.route("GET", "Wallet/Product", true, StubServer.Auth.REQUIRED, r -> shop.walletProduct(signedIn(r), r.intParam("virtualId", 0)));
    }

    /** The shop state of a server's store, for tests. */
    public static ShopRoutes of(Store store) {
        return store.area(ShopRoutes.class);
    }

    // ---- seed

    private void loadSeed(String baseUrl) {
        JsonObject seed = Store.readSeed(Paths.get(StubServer.SEED_PATH), baseUrl);
        if (seed.has("Products")) {
            for (JsonElement e : seed.getAsJsonArray("Products")) {
                addProduct(e.getAsJsonObject());
            }
        }
    }

    /**
     * Adds a product written in the seed's short form: ProductId, ProductType, CategoryId, Name,
     * Description, PriceType, Price, Stock, Image (default a placeholder picture), and optionally
     * IsPublish and IsAllowPurchase (both default true). Returns the product as the app reads it.
     */
    public JsonObject addProduct(JsonObject seed) {
        synchronized (store) {
            int id = seed.get("ProductId").getAsInt();
            JsonObject product = new JsonObject();
            product.addProperty("ProductId", id);
            product.addProperty("ProductType", seed.get("ProductType").getAsInt());
            product.addProperty("AppId", store.appKey);
            product.addProperty("Name", seed.get("Name").getAsString());
            product.addProperty("Description", seed.has("Description") ? seed.get("Description").getAsString() : "");
            product.addProperty("CreatedDate", "2024-01-01T00:00:00.000Z");
            product.addProperty("VersionKey", "v1-" + id);
            product.addProperty("IsPublish", !seed.has("IsPublish") || seed.get("IsPublish").getAsBoolean());
            product.addProperty("IsAllowPurchase", !seed.has("IsAllowPurchase") || seed.get("IsAllowPurchase").getAsBoolean());
            product.addProperty("CategoryId", seed.get("CategoryId").getAsString());

            JsonArray attachments = new JsonArray();
            {
                String url = seed.has("Image") ? seed.get("Image").getAsString() : store.mediaUrl + "product-" + id + ".jpg";
                JsonObject model = new JsonObject();
                model.addProperty("Url", url);
                model.addProperty("ThumbnailUrl", url.replaceFirst("(\\.[a-z]+)$", "-thumb$1"));
                model.addProperty("FileType", 1);
                JsonObject attachment = new JsonObject();
                attachment.addProperty("ProductAttachmentId", id);
                attachment.addProperty("ProductId", id);
                attachment.add("AttachmentModel", model);
                attachments.add(attachment);
            }
            product.add("AttachmentList", attachments);

            JsonObject price = new JsonObject();
            price.addProperty("ProductPriceId", id);
            price.addProperty("ProductId", id);
            price.addProperty("PriceType", seed.get("PriceType").getAsInt());
            price.addProperty("Price", seed.get("Price").getAsInt());
            price.addProperty("UnitPrice", seed.get("Price").getAsInt());
            JsonArray prices = new JsonArray();
            prices.add(price);
            product.add("PriceList", prices);

            JsonObject stock = new JsonObject();
            stock.addProperty("ProductId", id);
            stock.addProperty("Quantity", seed.get("Stock").getAsInt());
            product.add("StockModel", stock);

            products.add(product);
            return product;
        }
    }

    // ---- routes

    /**
     * Inventory/Product: products of a category (with its sub-categories; absent = all), only
     * published ones when isPublish=true, of one price type when PriceType is given, then skip and
     * take.
     */
    JsonArray listProducts(String categoryId, String isPublish, String priceType, int skip, int take) {
        if (skip < 0 || take < 0) {
            throw new StubServer.ApiError(400, 1000, "InvalidParameter", "skip and take must not be negative.");
        }
        Set<String> wanted = categoryId == null || categoryId.isEmpty() ? null : withSubCategories(categoryId);
        boolean publishedOnly = "true".equalsIgnoreCase(isPublish);
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonObject product : products) {
            if (wanted != null && !wanted.contains(product.get("CategoryId").getAsString())) {
                continue;
            }
            if (publishedOnly && !product.get("IsPublish").getAsBoolean()) {
                continue;
            }
            if (priceType != null && !priceType.isEmpty() && !priceType.equals(String.valueOf(priceTypeOf(product)))) {
                continue;
            }
            if (index >= skip && index < (long) skip + take) {
                page.add(product);
            }
            index++;
        }
        return page;
    }

    /**
     * Reward/Redemption: checks the product (known, published, purchasable, same VersionKey), the
     * quantity, the stock, the receiver details of a physical product and the balance; then takes
     * the stock and the price (coins, diamonds or guild points; a real-money order is left unpaid
     * for the payment client), puts virtual products in the wallet and records the order.
     */
    public JsonObject redeem(String userId, JsonObject body) {
        synchronized (store) {
            return placeOrder(userId, body);
        }
    }

    private JsonObject placeOrder(String userId, JsonObject body) {
        JsonObject product = findProduct(string(body, "ProductId"));
        if (product == null) {
            throw new StubServer.ApiError(404, 2001, "ProductNotFound", "This product no longer exists.");
        }
        if (!product.get("IsPublish").getAsBoolean() || !product.get("IsAllowPurchase").getAsBoolean()) {
            throw new StubServer.ApiError(400, 2002, "ProductNotForSale", "This product cannot be purchased.");
        }
        if (!product.get("VersionKey").getAsString().equals(string(body, "VersionKey"))) {
            throw new StubServer.ApiError(409, 2003, "ProductChanged", "This product has changed. Please refresh and try again.");
        }
        int quantity = body.has("Quantity") ? body.get("Quantity").getAsInt() : 0;
        if (quantity < 1) {
            throw new StubServer.ApiError(400, 2004, "InvalidQuantity", "The quantity must be at least 1.");
        }
        JsonObject stock = product.getAsJsonObject("StockModel");
        if (stock.get("Quantity").getAsInt() < quantity) {
            throw new StubServer.ApiError(400, 2005, "OutOfStock", "Not enough stock left for this product.");
        }
        boolean actual = product.get("ProductType").getAsInt() == ACTUAL;
        if (actual && (string(body, "Name").isEmpty() || string(body, "Address").isEmpty() || string(body, "PhoneNumber").isEmpty())) {
            throw new StubServer.ApiError(400, 2006, "MissingReceiver", "Please fill in the receiver's name, address and phone number.");
        }
        int priceType = priceTypeOf(product);
        int total = product.getAsJsonArray("PriceList").get(0).getAsJsonObject().get("UnitPrice").getAsInt() * quantity;
        JsonObject user = store.users.get(userId);
        String balanceField = priceType == GOLD_COIN ? "TotalGoldCoin" : priceType == DIAMOND ? "TotalDiamond"
                : priceType == GUILD_POINT ? "TotalGongXian" : null;
        if (priceType == GUILD_POINT && string(body, "GroupId").isEmpty()) {
            throw new StubServer.ApiError(400, 2007, "NotGuildMember", "Only guild members can buy with guild points.");
        }
        if (balanceField != null) {
            int balance = user.has(balanceField) ? user.get(balanceField).getAsInt() : 0;
            if (balance < total) {
                String what = priceType == GOLD_COIN ? "coins" : priceType == DIAMOND ? "diamonds" : "guild points";
                throw new StubServer.ApiError(400, 2008, "InsufficientBalance", "Not enough " + what + ": this costs " + total + ", you have " + balance + ".");
            }
            user.addProperty(balanceField, balance - total);
        }
        stock.addProperty("Quantity", stock.get("Quantity").getAsInt() - quantity);
        boolean paid = priceType != REAL_MONEY;
        if (paid && !actual) {
            wallets.computeIfAbsent(userId, k -> new HashMap<>()).merge(product.get("ProductId").getAsInt(), quantity, Integer::sum);
        }

        JsonObject orderProduct = new JsonObject();
        orderProduct.add("ProductId", product.get("ProductId"));
        orderProduct.add("ProductType", product.get("ProductType"));
        orderProduct.add("Name", product.get("Name"));
        orderProduct.add("Description", product.get("Description"));
        orderProduct.addProperty("Quantity", quantity);
        orderProduct.add("PriceList", product.get("PriceList").deepCopy());
        orderProduct.add("ProductModel", product.deepCopy());
        JsonArray orderProducts = new JsonArray();
        orderProducts.add(orderProduct);

        JsonObject order = new JsonObject();
        order.addProperty("OrderId", String.format("SO%06d", nextOrderId++));
        order.addProperty("OrderStatus", paid ? "2" : "1");
        order.addProperty("OrderStatusName", !paid ? "Awaiting payment" : actual ? "To be shipped" : "Completed");
        order.add("OrderProductList", orderProducts);
        order.addProperty("CreatedDate", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
        order.addProperty("CreatedUser", userId);
        for (String field : new String[] {"Name", "Address", "PhoneNumber", "GroupId"}) {
            if (!string(body, field).isEmpty()) {
                order.addProperty(field.equals("Name") ? "ReceiverName" : field, string(body, field));
            }
        }
        orders.computeIfAbsent(userId, k -> new ArrayList<>()).add(order);

        JsonObject result = new JsonObject();
        result.add("OrderModel", order);
        result.addProperty("TotalGoldCoin", user.has("TotalGoldCoin") ? user.get("TotalGoldCoin").getAsInt() : 0);
        result.addProperty("TotalDiamond", user.has("TotalDiamond") ? user.get("TotalDiamond").getAsInt() : 0);
        return result;
    }

    /** Redemption: the caller's orders, newest first, of one product type when productType is not 0. */
    JsonArray listOrders(String userId, int productType, int skip, int take) {
        List<JsonObject> mine = orders.getOrDefault(userId, new ArrayList<>());
        JsonArray page = new JsonArray();
        int index = 0;
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject order = mine.get(i);
            JsonObject first = order.getAsJsonArray("OrderProductList").get(0).getAsJsonObject();
            if (productType != 0 && first.get("ProductType").getAsInt() != productType) {
                continue;
            }
            if (index >= skip && index < (long) skip + take) {
                page.add(order);
            }
            index++;
        }
        return page;
    }

    /** Wallet/Product: how many of the virtual product virtualId the caller holds. */
    JsonObject walletProduct(String userId, int virtualId) {
        JsonObject product = findProduct(String.valueOf(virtualId));
        if (product == null || product.get("ProductType").getAsInt() != VIRTUAL) {
            throw new StubServer.ApiError(404, 2001, "ProductNotFound", "No virtual product " + virtualId + ".");
        }
        JsonObject wallet = new JsonObject();
        wallet.addProperty("WalletSummaryId", userId + "-" + virtualId);
        wallet.addProperty("AppUserId", userId);
        wallet.add("ProductModel", product.deepCopy());
        wallet.addProperty("Quantity", wallets.getOrDefault(userId, new HashMap<>()).getOrDefault(virtualId, 0));
        return wallet;
    }

    // ---- helpers

    /** The signed-in user of the request; a guest token is refused. */
    private static String signedIn(StubServer.Request r) {
        if (r.userId == null) {
            throw new StubServer.ApiError(401, 1004, "LoginRequired", "Please log in first.");
        }
        return r.userId;
    }

    private JsonObject findProduct(String productId) {
        for (JsonObject product : products) {
            if (product.get("ProductId").getAsString().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    private static int priceTypeOf(JsonObject product) {
        return product.getAsJsonArray("PriceList").get(0).getAsJsonObject().get("PriceType").getAsInt();
    }

    private static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString().trim() : "";
    }

    private Set<String> withSubCategories(String categoryId) {
        Set<String> ids = new HashSet<>();
        ids.add(categoryId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject c : store.categories.values()) {
                if (ids.contains(c.get("ParentCategoryId").getAsString())) {
                    grew |= ids.add(c.get("CategoryId").getAsString());
                }
            }
        }
        return ids;
    }
}
