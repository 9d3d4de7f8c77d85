/*
 * Builds chat endpoint URLs as strings. Each method joins the scheme, the authority, an api
 * segment, a personal package segment and a version segment, then the Chat segment and its own
 * endpoint segment. Query parameters follow, ending with the app key and the current user's access
 * token. Every value is read again on each call, so a changed token appears in the next URL built.
 * AppRuntime.getUser() must return a user, since its AccessToken field is read directly.
 */
package com.norrolor.melritix.web;

import android.net.Uri;

import com.norrolor.melritix.AppResources;
import com.norrolor.melritix.AppRuntime;

/**
 * Extends ApiConstants only to reach its protected path and parameter names. The authority is
 * taken as written, so that it may carry a port.
 */
public class ChatUriBuilder extends ApiConstants {

    /**
     * The path segment shared by every method here; appendPath percent-encodes it like any other
     * segment.
     */
    private static String chatPath = "Chat";
    private static String featureMessageListPath = "FeatureMessageList";

    /**
     * Produces .../Chat/Attachment?title=...&Type=...&appKey=...&accessToken=..., with type
     * written as decimal text. The second path segment comes from the uri_builder_pesonal string
     * resource, while the other three methods take it from AppCore.getPackNamePersonal().
     */
    public static String attachmentUri(String title, int type) {
        return new Uri.Builder()
                .scheme(AppRuntime.getContext().getString(AppResources.StringResources.scheme))
                .encodedAuthority(AppRuntime.getContext().getString(AppResources.StringResources.authority))
                .appendPath(AppRuntime.getContext().getString(AppResources.StringResources.uri_builder_api))
                .appendPath(AppRuntime.getContext().getString(AppResources.StringResources.uri_builder_pesonal))
                .appendPath(AppRuntime.getContext().getString(AppResources.StringResources.uri_builder_version_code))
                .appendPath(chatPath)
                .appendPath(attachmentPath)
                .appendQueryParameter(titleParam,title)
                .appendQueryParameter(typeParam, String.valueOf(type))
                .appendQueryParameter(appKeyParam, AppRuntime.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken)
                .build().toString();
    }

    /**
     * Query parameters keep their append order. For example, with key K and token T, listUri("d",
     * 20, 40) ends with /Chat/List?lastMessageDateTime=d&take=20&skip=40&appKey=K&accessToken=T.
     * take and skip are written as given, with no range check.
     */
    public static String listUri(String lastMessageDateTime, int take, int skip) {
        return new Uri.Builder()
                .scheme(AppRuntime.getContext().getString(AppResources.StringResources.scheme))
                .encodedAuthority(AppRuntime.getContext().getString(AppResources.StringResources.authority))
                .appendPath(AppRuntime.getContext().getString(AppResources.StringResources.uri_builder_api))
                .appendPath(AppRuntime.getAppCore().getPackNamePersonal())
                .appendPath(AppRuntime.getContext().getString(AppResources.StringResources.uri_builder_version_code))
                .appendPath(chatPath)
                .appendPath(listPath)
                .appendQueryParameter(lastMessageDateTimeParam, lastMessageDateTime)
                .appendQueryParameter(takeParam, String.valueOf(take))
                .appendQueryParameter(skipParam, String.valueOf(skip))
                .appendQueryParameter(appKeyParam, AppRuntime.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken)
                .build().toString();
    }

    /**
     * Same shape as listUri but with the FeatureMessageList segment, so the same
     * lastMessageDateTime, take and skip paging applies to that list.
     */
    public static String featureMessageListUri(String lastMessageDateTime, int take, int skip) {
        return new Uri.Builder()
                .scheme(AppRuntime.getContext().getString(
                        AppResources.StringResources.scheme))
                .encodedAuthority(
                        AppRuntime.getContext().getString(
                                AppResources.StringResources.authority))
                .appendPath(
                        AppRuntime.getContext().getString(
                                AppResources.StringResources.uri_builder_api))
                .appendPath(AppRuntime.getAppCore().getPackNamePersonal())
                .appendPath(
                        AppRuntime.getContext().getString(
                                AppResources.StringResources.uri_builder_version_code))
                .appendPath(chatPath).appendPath(featureMessageListPath)
                .appendQueryParameter(lastMessageDateTimeParam,
                        lastMessageDateTime)
                .appendQueryParameter(takeParam, String.valueOf(take))
                .appendQueryParameter(skipParam, String.valueOf(skip))
                .appendQueryParameter(appKeyParam,
                        AppRuntime.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam,
                        AppRuntime.getUser().AccessToken).build().toString();
    }

    /**
     * Targets /Chat/Message with lastMessageDateTime but no take or skip. appendQueryParameter
     * encodes each value, so spaces or colons in the date reach the server percent-encoded.
     */
    public static String messageUri(String lastMessageDateTime) {
        return new Uri.Builder()
                .scheme(AppRuntime.getContext().getString(AppResources.StringResources.scheme))
                .encodedAuthority(AppRuntime.getContext().getString(AppResources.StringResources.authority))
                .appendPath(AppRuntime.getContext().getString(AppResources.StringResources.uri_builder_api))
                .appendPath(AppRuntime.getAppCore().getPackNamePersonal())
                .appendPath(AppRuntime.getContext().getString(AppResources.StringResources.uri_builder_version_code))
                .appendPath(chatPath)
                .appendPath(messagePath)
                .appendQueryParameter(lastMessageDateTimeParam, lastMessageDateTime)
                .appendQueryParameter(appKeyParam, AppRuntime.getAppCore().getAppKey())
                .appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken)
                .build().toString();
    }
}
