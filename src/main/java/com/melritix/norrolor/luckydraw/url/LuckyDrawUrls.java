/*
 * Builds the request URLs for the lucky-draw endpoints. Five methods concatenate a cached base URL
 * with an endpoint path, the app key, the current user's access token and the given values, which
 * are appended as passed. summaryUrl instead assembles its URL from string resources with
 * Uri.Builder, which percent-encodes the query values.
 */
package com.melritix.norrolor.luckydraw.url;

import android.net.Uri;

import com.norrolor.melritix.basemodule.model.AppCore;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.luckydraw.R;

public class LuckyDrawUrls {
    /**
     * These static fields are computed once, when the class is first loaded, so the app core must
     * be ready by then and later changes to its values are not seen.
     */
    private static AppCore appCore = AppContext.getAppCore();

    private static String appKeyQuery = "appKey=" + appCore.getAppKey();
    /**
     * No separator is inserted between the server URL and the package name, so any separator must
     * already be part of the server URL.
     */
    private static String baseUrl = appCore.getServerUrl() + appCore.getPackNamePersonal()
            + "/" + appCore.getVersionName();

    public static String remainingCountUrl(String drawId) {
        // The access token is read on every call, so a change of user between calls is reflected,
        // unlike the cached base URL.
        return baseUrl + "/LuckyDraw/RemainingCount?"
                + appKeyQuery
                + "&accessToken=" + AppContext.getUser().AccessToken
                + "&drawId=" + drawId;
    }

    public static String claimUrl(String sessionId) {
        return baseUrl + "/LuckyDraw/Claim?"
                + appKeyQuery
                + "&accessToken=" + AppContext.getUser().AccessToken
                + "&sessionId=" + sessionId;
    }

    public static String drawUrl(String drawType, String drawId) {
        return baseUrl + "/LuckyDraw/Draw?"
                + appKeyQuery
                + "&accessToken=" + AppContext.getUser().AccessToken
                + "&drawType=" + drawType
                + "&drawId=" + drawId;
    }

    public static String toolCountUrl(String drawId) {
        return baseUrl + "/LuckyDraw/ToolCount?"
                + appKeyQuery
                + "&accessToken=" + AppContext.getUser().AccessToken
                + "&drawId=" + drawId;
    }

    public static String redeemToolUrl(String drawId, String quantity) {
        return baseUrl + "/LuckyDraw/RedeemTool?"
                + appKeyQuery
                + "&accessToken=" + AppContext.getUser().AccessToken
                + "&drawId=" + drawId
                + "&quantity=" + quantity;
    }

    public static String summaryUrl(String drawId) {
        return new Uri.Builder().scheme(AppContext.getContext().getString(R.string.scheme))
                .encodedAuthority(AppContext.getContext().getString(R.string.authority))
                .appendPath(AppContext.getContext().getString(R.string.uri_builder_api))
                .appendPath(AppContext.getContext().getString(R.string.uri_builder_pesonal))
                .appendPath(AppContext.getContext().getString(R.string.uri_builder_version_code))
                .appendPath("LuckyDraw")
                .appendPath("Summary")
                .appendQueryParameter("appKey", appCore.getAppKey())
                .appendQueryParameter("drawId", drawId)
                .appendQueryParameter("accessToken", AppContext.getUser().AccessToken)
                .build().toString();
    }
}
