/*
 * Builds request URLs for the server. Most of them start from a base of server URL plus personal
 * path plus "/" plus version, all taken from AppConfig. The menu and game-share URLs are joined as
 * plain strings, so their values are added without encoding. The other URLs go through
 * Uri.Builder, which encodes path segments and query values. The check-in and reward bases are
 * fixed when the class first loads, while the other methods rebuild the base on each call.
 */
package com.norrolor.personal.util;

import android.net.Uri;

import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.AppConfig;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.R;

/**
 * Helper methods for constructing API Urls.
 */
public class ApiUrls {

    /**
     * Computed once at class initialization, so later AppConfig changes do not reach check-in or
     * reward URLs.
     */
    private static final String checkinUrl = getBaseUrl() + "/Checkin";
    private static final String rewardUrl = getBaseUrl() + "/Reward";

    private static String getAppKeyParam() {
        // The app key here comes from a string resource, while the Uri-built URLs take it from
        // AppConfig.getAppKey().
        return "appKey=" + MyApplication.getAppContext().getString(R.string.agmo_jx_appKey);
    }

    private static String getBaseUrl() {
        return AppConfig.getServerUrl() + AppConfig.getPersonalUrl() + "/" + AppConfig.getVersion();
    }

    public static String getMenuListUrl(String accessToken) {
        // For token abc this gives base + "/Menu/List?appKey=" + key + "&accessToken=abc", with
        // the token added as given.
        return getBaseUrl() + "/Menu/List?" + getAppKeyParam() + "&accessToken=" + accessToken;
    }

    public static String getShareGameUrl(String gameId, int socialPlatformId, String accessToken) {
        // Starts from the server_url_port resource, not getBaseUrl, so no personal path or version
        // is included.
        return MyApplication.getAppContext().getString(R.string.server_url_port) +
                "/Game/Share?" + getAppKeyParam() + "&accessToken=" + accessToken +
                "&GameId=" + gameId + "&socialPlatformId=" + socialPlatformId;
    }

    public static String getPostUrl(String accessToken) {
        // Adds a "Post" segment to the check-in base, giving
        // base/Checkin/Post?appKey=…&accessToken=….
        Uri uri = Uri.parse(checkinUrl).buildUpon()
                .appendPath("Post")
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", accessToken)
                .build();
        return uri.toString();
    }

    /**
     * Returns the URL for getting my consecutive check-in list.
     */
    public static String getMyConsecutiveListUrl(String accessToken) {
        Uri uri = Uri.parse(checkinUrl).buildUpon()
                .appendPath("MyConsecutiveList")
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", accessToken)
                .build();
        return uri.toString();
    }

    /**
     * Returns the URL for getting the monthly history sign-in list.
     */
    public static String getMonthlyHistoryUrl(String token, String moduleId, String dateCode) {
        // Uses the reward base; dateCode is sent as the reportingDate query value.
        Uri uri = Uri.parse(rewardUrl).buildUpon()
                .appendPath("MonthlyHistory")
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", token)
                .appendQueryParameter("moduleId", moduleId)
                .appendQueryParameter("reportingDate", dateCode)
                .build();
        return uri.toString();
    }

    private static String getForumBaseUrl() {
        return getBaseUrl() + "/Forum";
    }

    public static String getGalleryVideoUrl(String type) {
        // The access token is read from the cached user on each call, and type is sent as forumId.
        Uri uri = Uri.parse(getForumBaseUrl()).buildUpon().appendPath("GalleryVideo")
                .appendQueryParameter("appKey", AppConfig.getAppKey())
                .appendQueryParameter("accessToken", UserCache.getUser
                        (MyApplication.getAppContext()).AccessToken)
                .appendQueryParameter("forumId", type)
                .build();
        return uri.toString();
    }

}
