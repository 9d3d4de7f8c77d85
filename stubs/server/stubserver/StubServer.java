/*
 * Stand-in for the app's backend, used by the tests and by the start command.
 *
 * A small HTTP server on 127.0.0.1 (JDK HttpServer + Gson). Its data lives in memory in a Store,
 * seeded from stubs/server/stubserver/seed.json (path relative to the project root). URLs look like
 * [/api]/Core/v200/<route>?query or [/api]/Personal/v200/<route>?query; it routes on <route>, ignoring
 * case. Success is 200 with the JSON the app parses; failure is a non-200 status with
 * {"ErrorCode":int,"ErrorMessage":str,"ErrorCodeDescription":str}. It also serves placeholder
 * media under /media/.
 *
 * To add an endpoint, add one route(...) line in registerRoutes and, if it keeps state, a method
 * in Store.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final int DEFAULT_PORT = 18089;
    public static final String SEED_PATH = "stubs/server/stubserver/seed.json";

    /** How a route treats the access token. */
    enum Auth {
        /** The token is not looked at. */
        NONE,
        /** An empty token is accepted; a non-empty one must have been issued by this server. */
        OPTIONAL,
        /** The token must be non-empty and issued by this server. */
        REQUIRED
    }

    interface Handler {
        Object handle(Request request);
    }

    private static final Pattern API_PATH = Pattern.compile("^/(?:[^/]+/)*?(?:core|personal)/[^/]+/(.+?)/?$", Pattern.CASE_INSENSITIVE);

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Store store;
    private final int port;
    public boolean verbose;

    public StubServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + port, e);
        }
        this.port = http.getAddress().getPort();
        store = Store.load(Paths.get(SEED_PATH), baseUrl());
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        registerRoutes();
    }

    private void registerRoutes() {
        route("POST", "appUser/Logout", true, Auth.NONE, r -> store.logout(r.param("accessToken")));
        route("GET", "App/Info", true, Auth.NONE, r -> store.appInfo());
        route("GET", "Menu/List", true, Auth.OPTIONAL, r -> store.menus);
        route("GET", "About/Me", true, Auth.NONE, r -> store.aboutMe);
        route("GET", "Banner/List", true, Auth.NONE, r -> store.banners);
        route("GET", "Post/Emojies", false, Auth.NONE, r -> store.emojisOf(r.required("PostId")));
        // Each part of the app registers its own routes below, one line each (e.g. AccountRoutes.register(this, store)).
        CheckinRoutes.register(this, store);
        PostRoutes.register(this, store);
        ContestRoutes.register(this, store);
        AccountRoutes.register(this, store);
        ShopRoutes.register(this, store);
        ForumRoutes.register(this, store);
        LuckyDrawRoutes.register(this, store);
        ChatRoutes.register(this, store);
        MessageRoutes.register(this, store);
        GuildRoutes.register(this, store);
        StickerRoutes.register(this, store);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public int port() {
        return port;
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = new StubServer(DEFAULT_PORT);
        server.verbose = true;
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub server listening on " + server.baseUrl() + " (app key " + server.store.appKey + ")");
        Thread.currentThread().join();
    }

    /** path is the part after Core|Personal/<version>/, or a whole path starting with "/" (an outside API the app's settings point here). */
    void route(String method, String path, boolean needsAppKey, Auth auth, Handler handler) {
        routes.put(key(method, path), new Route(needsAppKey, auth, handler));
    }

    private static String key(String method, String path) {
        return method.toUpperCase(Locale.ROOT) + " " + path.toLowerCase(Locale.ROOT);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int status;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.toLowerCase(Locale.ROOT).startsWith("/media/")) {
                status = serveMedia(exchange, path.substring("/media/".length()));
            } else {
                Request request = new Request(exchange);
                Matcher m = API_PATH.matcher(path);
                Route route = routes.get(key(request.method, m.matches() ? m.group(1) : path));
                if (route == null) {
                    throw new ApiError(404, 404, "NotFound", "No such endpoint: " + request.method + " " + path);
                }
                String json;
                synchronized (store) {
                    check(route, request);
                    json = gson.toJson(route.handler.handle(request));
                }
                status = send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            status = sendError(exchange, e);
        } catch (RuntimeException e) {
            status = sendError(exchange, new ApiError(500, 500, "ServerError", String.valueOf(e)));
            e.printStackTrace();
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
    }

    /** Checks the app key and the access token against what the route asks for. */
    private void check(Route route, Request request) {
        String appKey = request.param("appKey");
        if (appKey != null ? !appKey.equals(store.appKey) : route.needsAppKey) {
            throw new ApiError(400, 1001, "InvalidAppKey", "Invalid app key.");
        }
        String token = request.token();
        boolean empty = token == null || token.isEmpty();
        boolean refused = route.auth == Auth.REQUIRED ? empty || !store.isValidToken(token)
                : route.auth == Auth.OPTIONAL && !empty && !store.isValidToken(token);
        if (refused) {
            throw new ApiError(401, 1003, "InvalidAccessToken", "Access token is invalid or has expired.");
        }
        request.userId = empty ? null : store.userIdOf(token);
    }

    private int serveMedia(HttpExchange exchange, String name) throws IOException {
        byte[] data;
        synchronized (store) {
            data = store.files.get(name);
        }
        if (data == null && !name.contains("/")) {
            data = Media.bytes(name);
        }
        if (data == null) {
            throw new ApiError(404, 404, "NotFound", "No such media: " + name);
        }
        return send(exchange, 200, Media.contentType(name), data);
    }

    private int sendError(HttpExchange exchange, ApiError e) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("ErrorCode", e.code);
        body.addProperty("ErrorMessage", e.getMessage());
        body.addProperty("ErrorCodeDescription", e.description);
        return send(exchange, e.status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // One request a connection: the server is restarted between test classes and would leave the app's kept sockets dead.
        exchange.getResponseHeaders().set("Connection", "close");
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
        return status;
    }

    private static final class Route {
        final boolean needsAppKey;
        final Auth auth;
        final Handler handler;

        Route(boolean needsAppKey, Auth auth, Handler handler) {
            this.needsAppKey = needsAppKey;
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** One API call: method, query (names matched ignoring case) and body. */
    static final class Request {
        final String method;
        final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final byte[] body;
        /** The user the token belongs to; null for a guest token or no token. */
        String userId;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    if (!name.isEmpty()) {
                        query.put(decode(name), decode(value));
                    }
                }
            }
            body = exchange.getRequestBody().readAllBytes();
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                return s;
            }
        }

        String param(String name) {
            return query.get(name);
        }

        String required(String name) {
            String value = query.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, 1000, "MissingParameter", "Missing parameter: " + name);
            }
            return value;
        }

        int intParam(String name, int fallback) {
            String value = query.get(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, 1000, "InvalidParameter", "Not a number: " + name + "=" + value);
            }
        }

        /** The token sent as accessToken, or else as appAccessToken. */
        String token() {
            String token = query.get("accessToken");
            return token != null ? token : query.get("appAccessToken");
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body parsed as a JSON object; an empty body gives an empty object. */
        JsonObject bodyJson() {
            String text = bodyText().trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement element = JsonParser.parseString(text);
                if (element.isJsonObject()) {
                    return element.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                // falls through to the error below
            }
            throw new ApiError(400, 1000, "InvalidBody", "The body is not a JSON object.");
        }

        /** The first part of a multipart/form-data body that carries a file. */
        Part file() {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int lineEnd = text.indexOf("\r\n");
            if (!text.startsWith("--") || lineEnd < 0) {
                throw new ApiError(400, 1000, "InvalidBody", "Expected a multipart body.");
            }
            String delimiter = "\r\n" + text.substring(0, lineEnd);
            int start = lineEnd + 2;
            while (true) {
                int headersEnd = text.indexOf("\r\n\r\n", start);
                int end = text.indexOf(delimiter, headersEnd < 0 ? start : headersEnd);
                if (headersEnd < 0 || end < 0) {
                    throw new ApiError(400, 1000, "MissingFile", "The body holds no file.");
                }
                String headers = text.substring(start, headersEnd);
                int at = headers.indexOf("filename=\"");
                if (at >= 0) {
                    return new Part(headers.substring(at + 10, headers.indexOf('"', at + 10)), Arrays.copyOfRange(body, headersEnd + 4, end));
                }
                start = end + delimiter.length() + 2;
            }
        }
    }

    /** A file sent in a multipart body: its name and its bytes. */
    static final class Part {
        final String fileName;
        final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** An error answer: HTTP status, the app's ErrorCode and its description. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;
        final String description;

        ApiError(int status, int code, String description, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.description = description;
        }
    }
}
