/*
 * Builds four URLs that share one prefix: scheme, authority, api segment, the core package name,
 * the version segment and then messagePath. They differ in the final segment (listPath, "Post",
 * "Delete" or "AppUsers") and in their query parameters. The app key and access token are read
 * each time a method runs, so a URL built before a token change carries the old token.
 */
package com.norrolor.melritix.web;

import android.net.Uri;

import com.norrolor.melritix.AppResources.StringResources;
import com.norrolor.melritix.AppRuntime;

/**
 * Static-only helper; path and query names not defined here come from ApiConstants.
 */
public class PostUrls extends ApiConstants {

	/**
	 * The first field is a query key and the other three are final path segments. appendPath
	 * encodes them, which leaves these letters-only values unchanged.
	 */
	private static String targetAppUserIdKey = "targetAppUserId";
	private static String postValue = "Post";
	private static String deleteValue = "Delete";
	private static String appUsersValue= "AppUsers";
	/**
	 * Sends targetAppUserId and lastMessageDateTime unconditionally, with take and skip as decimal
	 * text. For example, take 10 and skip 0 are sent as "10" and "0".
	 */
	public static String getPostListUri(String targetAppUserId, String lastMessageDateTime, int take, int skip) {
		Uri uri = new Uri.Builder()
				.scheme(AppRuntime.getContext().getString(StringResources.scheme)).encodedAuthority(AppRuntime.getContext().getString(StringResources.authority))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_api))
				.appendPath(AppRuntime.getAppCore().getPackNameCore())
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_version_code))
				.appendPath(messagePath)
				.appendPath(listPath)
				.appendQueryParameter(targetAppUserIdKey, targetAppUserId)
				.appendQueryParameter(lastMessageDateTimeParam, lastMessageDateTime)
				.appendQueryParameter(takeParam, String.valueOf(take))
				.appendQueryParameter(skipParam, String.valueOf(skip))
				.appendQueryParameter(appKeyParam, AppRuntime.getAppCore().getAppKey())
				.appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken)
				.build();
		return uri.toString();
	}

	/**
	 * Only lastMessageDateTime varies between calls. The rest of the URL depends on resources and
	 * the current app state.
	 */
	public static String getPostUri(String lastMessageDateTime) {

		Uri uri = new Uri.Builder()
				.scheme(AppRuntime.getContext().getString(StringResources.scheme)).encodedAuthority(AppRuntime.getContext().getString(StringResources.authority))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_api))
				.appendPath(AppRuntime.getAppCore().getPackNameCore())
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_version_code))
				.appendPath(messagePath)
				.appendPath(postValue)
				.appendQueryParameter(lastMessageDateTimeParam, lastMessageDateTime)
				.appendQueryParameter(appKeyParam, AppRuntime.getAppCore().getAppKey())
				.appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken)
				.build();
		return uri.toString();

	}

	/**
	 * Names the message only through the messageId query parameter; the path is the same for every
	 * message.
	 */
	public static String getPostDeleteUri(String messageId) {
		Uri uri = new Uri.Builder()
				.scheme(AppRuntime.getContext().getString(StringResources.scheme)).encodedAuthority(AppRuntime.getContext().getString(StringResources.authority))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_api))
				.appendPath(AppRuntime.getAppCore().getPackNameCore())
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_version_code))
				.appendPath(messagePath)
				.appendPath(deleteValue)
				.appendQueryParameter(appKeyParam, AppRuntime.getAppCore().getAppKey())
				.appendQueryParameter(messageIdParam, messageId)
				.appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken)
				.build();
		return uri.toString();

	}
	
	/**
	 * Pages through app users with take and skip. Unlike the other methods here, it sends no user
	 * id and no date parameter.
	 */
	public static String getAppUsersUri(int take, int skip){
		Uri uri =  new Uri.Builder()
		.scheme(AppRuntime.getContext().getString(StringResources.scheme)).encodedAuthority(AppRuntime.getContext().getString(StringResources.authority))
		.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_api))
		.appendPath(AppRuntime.getAppCore().getPackNameCore())
		.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_version_code))
		.appendPath(messagePath)			
		.appendPath(appUsersValue)
		.appendQueryParameter(takeParam, String.valueOf(take))
		.appendQueryParameter(skipParam, String.valueOf(skip))
		.appendQueryParameter(appKeyParam, AppRuntime.getAppCore().getAppKey())
		.appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken)
		.build();
		// Returns a new string on each call; a caller that keeps it keeps the token read here.
		return uri.toString();
	}

}
