package com.norrolor.android;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.norrolor.personal.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Cache-first HTTP helper: cached bodies are delivered before any fetch, and for most calls the
 * fetch is skipped while the cache file is under 3000 ms old.
 */
public class HttpClient2 {

    public static enum HttpMethod {
        GET, POST, DELETE, PUT
    }

    /**
     * Parses result into responseType. cache=true sends it to onSuccess, cache=false to onFailure.
     * Returns false only on a parse error, and callers then skip writing the cache.
     */
    @SuppressWarnings({"SameReturnValue", "unchecked"})
    static <T>
    boolean deliver(String result, final Class<T> responseType, ResponseListener<T> listener, boolean cache) {

        boolean success = true;
        T obj = null;

        // String responses skip Gson and always count as delivered.
        if (responseType.equals(String.class)) {
            if (listener != null) {
                if (cache) listener.onSuccess(null, (T) result);
                else listener.onFailure(null, (T) result);
            }
        } else {
            Gson gson = new Gson();
            try {
                obj = gson.fromJson(result, responseType);
                if (listener != null) {
                    if (cache) listener.onSuccess(null, obj);
                    else listener.onFailure(null, obj);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                if (listener != null) {
                    if (cache) listener.onSuccess(e, obj);
                    else listener.onFailure(e, obj);
                }
                success = false;

            } catch (IllegalStateException e) {
                e.printStackTrace();
                if (listener != null) {
                    // Same outcome as the path below: the listener is called once and false is
                    // returned.
                    if (cache) {
                        listener.onSuccess(e, obj);
                        return false;
                    }
                    listener.onFailure(e, obj);
                }
                success = false;
            }
        }

        return success;
    }

    /**
     * TypeToken variant of deliver for generic types such as lists, with the same
     * onSuccess/onFailure routing. Returns true only when Gson did not throw.
     */
    @SuppressWarnings({"SameReturnValue", "unchecked"})
    static <T>
    boolean deliverTyped(String result, final TypeToken<T> type, ResponseListener<T> listener, boolean cache) {

        boolean success = false;
        T obj = null;

        AgmoLog.logDebug("Response: " + result);
        Gson gson = new Gson();
        try {
            obj = gson.fromJson(result, type.getType());
            if (listener != null) {
                if (cache) listener.onSuccess(null, obj);
                else listener.onFailure(null, obj);
            }
            success = true;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            if (listener != null) {
                if (cache) listener.onSuccess(e, obj);
                else listener.onFailure(e, obj);
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (listener != null) {
                if (cache) listener.onSuccess(e, obj);
                else listener.onFailure(e, obj);
            }
        }

        return success;
    }

    /**
     * Logs in chunks of at most 4000 characters, recursing on the rest; e.g. 9000 characters log
     * as 4000, 4000 and 1000.
     */
    public static void logLong(String longString) {
        if (longString.length() > 4000) {
            String temp;
            try {
                temp = new String(longString.substring(0, 4000).getBytes(), "UTF-8");
                AgmoLog.logDebug(temp);
            } catch (UnsupportedEncodingException e) {
                AgmoLog.logDebug("failed " + longString);
                e.printStackTrace();
            }
            logLong(longString.substring(4000));
        } else AgmoLog.logDebug(longString);
    }

    /**
     * A non-null params map is modified in place, and an appKey the caller already set is kept.
     */
    private static Map<String, Object> withAppKey(Map<String, Object> params) {
        if (params == null) params = new HashMap<>();
        if (!params.containsKey("appKey")) params.put("appKey", AppConfig.getAppKey());
        return params;
    }

    /**
     * Adds key=value pairs in the map's iteration order, e.g. "api?" with a=1, b=2 gives
     * "api?a=1&b=2". A base URL without a trailing ? gets & before the first pair as well.
     */
    private static String appendQuery (String baseUrl, Map<String, Object> queryParams) {
        String result = baseUrl;
        if (queryParams == null) return result;

        for (String key : queryParams.keySet()) {
            String value = encodeValue(queryParams.get(key));
            if (result.endsWith("?")) result += key + "=" + value;
            else result += "&" + key + "=" + value;
        }
        return result;

    }

    private static String encodeValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    public static <T> void request(final Context context, String apiUrl, HttpMethod method, Map<String, Object> params, JsonObject requestEntity, final Class<T> responseType, ResponseListener<T> listener) {

        // The full URL including appKey is both the request address and the cache key.
        final String saveName = appendQuery(apiUrl, withAppKey(params));
        String cache = ResponseCache.readCache(context, saveName);

        // Cached bodies are delivered only for GET; other methods always go to the network.
        if (cache != null && method == HttpMethod.GET) {
            deliver(cache, responseType, listener, true);
        }

        // fetch updates when this cache is older than 3 seconds ago
        boolean needUpdate = ResponseCache.getCacheTimestamp(context, saveName) == null || ((ResponseCache.getCacheTimestamp(context, saveName) + 3000) <= System.currentTimeMillis());
        // Only GET caches its response, through RequestCallback; POST, PUT and DELETE results are
        // delivered but never written. When a GET cache is fresh, the listener gets it twice: once
        // via onSuccess above and once via onFailure below.
        if (method != HttpMethod.GET || needUpdate) {
            if (method == HttpMethod.GET) {
                Builders.Any.B builder = Ion.with(context).load(saveName).setLogging("NimbrelLog", Log.DEBUG)
                        .setHeader("Accept-Language", currentLanguage());
                builder.asString().withResponse().setCallback(new RequestCallback(responseType, listener, context, saveName));
            } else if (method == HttpMethod.POST) {
                // An absent body is sent as an empty JSON object.
                if (requestEntity == null) requestEntity = new JsonObject();
                AgmoLog.logDebug("requestEntity = " + requestEntity.toString());
                AgmoLog.logDebug("url = " + saveName);
                Builders.Any.F builder = Ion.with(context).load(saveName).setLogging("NimbrelLog", Log.DEBUG)
                        .setHeader("Accept-Language", currentLanguage()).setJsonObjectBody(requestEntity);
                builder.asString().withResponse().setCallback(new PostCallback(responseType, listener));
            } else if (method == HttpMethod.DELETE) {
                if (requestEntity == null) requestEntity = new JsonObject();
                AgmoLog.logDebug("requestEntity = " + requestEntity.toString());
                AgmoLog.logDebug("url = " + saveName);
                // The two-argument load sets the HTTP verb to DELETE explicitly.
                Builders.Any.F builder = Ion.with(context).load("DELETE", saveName)
                        .setHeader("Accept-Language", currentLanguage()).setLogging("NimbrelLog", Log.DEBUG)
                        .setJsonObjectBody(requestEntity);
                builder.asString().withResponse().setCallback(new DeleteCallback(responseType, listener));
            } else if (method == HttpMethod.PUT) {
                if (requestEntity == null) requestEntity = new JsonObject();
                AgmoLog.logDebug("requestEntity = " + requestEntity.toString());
                AgmoLog.logDebug("url = " + saveName);
                Builders.Any.F builder = Ion.with(context).load("PUT", saveName)
                        .setHeader("Accept-Language", currentLanguage()).setLogging("NimbrelLog", Log.DEBUG)
                        .setJsonObjectBody(requestEntity);
                builder.asString().withResponse().setCallback(new PostCallback(responseType, listener));
            }
        } else if (cache != null) {
            // directly use cache, no need to make another update because the cache is fresh enough
            deliver(cache, responseType, listener, false);
        }
    }

    /**
     * Appends params the same way as appendQuery, but without appKey; fetchTyped appends that
     * afterwards.
     */
    public static <T> void fetchWithParamsTyped(final Context context, String apiUrl, Map<String, Object> params, TypeToken<T> type, ResponseListener<T> listener) {
        if (params != null) {
            for (String key : params.keySet()) {
                if (apiUrl.endsWith("?")) {
                    // first parameter
                    apiUrl += key + "=" + encodeValue(params.get(key));
                } else {
                    apiUrl += "&" + key + "=" + encodeValue(params.get(key));
                }
            }
        }
        fetchTyped(context, apiUrl, type, listener);
    }

    public static <T> void fetchTyped(final Context context, String apiUrl, TypeToken<T> type, ResponseListener<T> listener) {

        // appKey is always appended here, even if apiUrl already carries one.
        if (apiUrl.endsWith("?")) {
            // first parameter
            apiUrl += "appKey=" + AppConfig.getAppKey();
        } else {
            apiUrl += "&appKey=" + AppConfig.getAppKey();
        }

        Log.d("tarvin", apiUrl);

        // The cache key includes appKey, so it has to be taken after the append above.
        final String saveName = apiUrl;
        String cache = ResponseCache.readCache(context, saveName);

        if (cache != null) {
            deliverTyped(cache, type, listener, true);
        }

        // fetch updates when this cache is older than 3 seconds ago
        boolean needUpdate = ResponseCache.getCacheTimestamp(context, saveName) == null || ((ResponseCache.getCacheTimestamp(context, saveName) + 3000) <= System.currentTimeMillis());
        // A fresh cache reaches the listener twice: via onSuccess above and via onFailure here.
        if (!needUpdate) {
            // directly use cache, no need to make another update because the cache is fresh enough
            if (cache != null)
                deliverTyped(cache, type, listener, false);
            return;
        }

        // Post/List requests are fetched by a background task
        if (apiUrl.contains("Post/List")) {
            // SyncFetchTask uses HttpRequest instead of Ion, and unlike the Ion path it never
            // reports failures to the listener.
            SyncFetchTask fetchTask = new SyncFetchTask(apiUrl, type, listener, context);
            fetchTask.execute();

            return;
        } else {
            Builders.Any.B builder = Ion.with(context).load(apiUrl).setLogging("NimbrelLog", Log.DEBUG)
                    .setHeader("Accept-Language", currentLanguage());
            builder.asString().withResponse().setCallback(new TypedGetCallback(type, listener, context, saveName));
        }
    }

    /**
     * GET shorthand for fetchWithParamsMethod.
     */
    public static <T> void fetchWithParams(final Context context, String apiUrl, Map<String, Object> params, final Class<T> responseType, ResponseListener<T> listener) {
        fetchWithParamsMethod(context, apiUrl, params, responseType, listener, HttpMethod.GET);
    }

    /**
     * Params go in before appKey; fetchMethod appends appKey after them.
     */
    public static <T> void fetchWithParamsMethod(final Context context, String apiUrl, Map<String, Object> params, final Class<T> responseType, ResponseListener<T> listener, HttpMethod method) {
        if (params != null) {
            for (String key : params.keySet()) {
                if (apiUrl.endsWith("?")) {
                    // first parameter
                    apiUrl += key + "=" + encodeValue(params.get(key));
                } else {
                    apiUrl += "&" + key + "=" + encodeValue(params.get(key));
                }
            }
        }
        fetchMethod(context, apiUrl, responseType, listener, method);
    }

    public static <T> void fetch(final Context context, String apiUrl, final Class<T> responseType, ResponseListener<T> listener) {
        fetchMethod(context, apiUrl, responseType, listener, HttpMethod.GET);
    }

    /**
     * Unlike request, the cache is delivered for every method. POST is sent with an empty JSON
     * body, and its response is cached.
     */
    public static <T> void fetchMethod(final Context context, String apiUrl, final Class<T> responseType, ResponseListener<T> listener, HttpMethod method) {

        if (apiUrl.endsWith("?")) {
            // first parameter
            apiUrl += "appKey=" + AppConfig.getAppKey();
        } else {
            apiUrl += "&appKey=" + AppConfig.getAppKey();
        }

        final String saveName = apiUrl;
        String cache = ResponseCache.readCache(context, saveName);

        if (cache != null) {
            deliver(cache, responseType, listener, true);
        }

        // fetch updates when this cache is older than 3 seconds ago
        boolean needUpdate = ResponseCache.getCacheTimestamp(context, saveName) == null || ((ResponseCache.getCacheTimestamp(context, saveName) + 3000) <= System.currentTimeMillis());
        // As in fetchTyped, a fresh cache is delivered twice: via onSuccess and then via
        // onFailure.
        if (!needUpdate) {
            // directly use cache, no need to make another update because the cache is fresh enough
            if (cache != null)
                deliver(cache, responseType, listener, false);
            return;
        }

        if (method == HttpMethod.GET) {
            Builders.Any.B builder = Ion.with(context).load(apiUrl).setLogging("NimbrelLog", Log.DEBUG)
                    .setHeader("Accept-Language", currentLanguage());
            builder.asString().withResponse().setCallback(new ClassGetCallback(responseType, listener, context, saveName));
        } else if (method == HttpMethod.POST) {
            Builders.Any.F builder = Ion.with(context).load(apiUrl).setLogging("NimbrelLog", Log.DEBUG)
                    .setHeader("Accept-Language", currentLanguage()).setJsonObjectBody(new JsonObject());
            builder.asString().withResponse().setCallback(new ClassPostCallback(responseType, listener, context, saveName));
        } else if (method == HttpMethod.DELETE) {
            Builders.Any.F builder = Ion.with(context).load("DELETE", apiUrl).setLogging("NimbrelLog", Log.DEBUG)
                    .setHeader("Accept-Language", currentLanguage()).setJsonObjectBody(new JsonObject());
            builder.asString().withResponse().setCallback(new DeleteCallback(responseType, listener));
        } else if (method == HttpMethod.PUT) {
            Builders.Any.F builder = Ion.with(context).load("PUT", apiUrl).setLogging("NimbrelLog", Log.DEBUG)
                    .setHeader("Accept-Language", currentLanguage()).setJsonObjectBody(new JsonObject());
            builder.asString().withResponse().setCallback(new PostCallback(responseType, listener));
        }
    }

    /**
     * Returns zh-cn for any default locale whose name contains zh, otherwise en-US; any exception
     * also falls back to en-US.
     */
    private static String currentLanguage() {

        String language = "en-US";
        try {
            AgmoLog.logDebug("Locale " + Locale.getDefault().toString());
            if (Locale.getDefault().equals(Locale.CHINESE) || Locale.getDefault().equals(Locale.CHINA) || Locale.getDefault().toString().toLowerCase(Locale.US).contains("zh")) {
                AgmoLog.logDebug("set " + Locale.getDefault().toString());
                return "zh-cn";
            }
        } catch (Exception e) {
        }

        return language;
    }

}
