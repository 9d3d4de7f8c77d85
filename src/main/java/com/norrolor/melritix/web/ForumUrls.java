/*
 * Builds request URLs for listing forums, listing forum messages and reading or looking up forum
 * messages, and returns each as a plain string. Each public static method starts a fresh
 * Uri.Builder, sets scheme and authority, appends five path segments and then the query
 * parameters, and returns the built text. Nothing is cached, so changed resource values, app key
 * or token show up on the next call. Query parameters appear in the order they are appended.
 */
package com.norrolor.melritix.web;

import android.net.Uri;
import android.text.TextUtils;

import com.norrolor.melritix.AppResources.StringResources;
import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.personalmodel.Forum;

/**
 * URL builders for the forum endpoints. Every URL starts with the scheme, authority and the api,
 * personal and version segments read from string resources. Every one also carries the app key and
 * the current user's access token, both read when the method is called. The authority is taken
 * as written, so that it may carry a port.
 */
public class ForumUrls extends com.norrolor.melritix.web.ApiConstants {
	
	/**
	 * Query keys used only in this class; the path, paging, app key and token names are inherited
	 * from ApiConstants.
	 */
	private static String forumIdKey = "forumId";
	private static String categoryIdKey = "categoryId";
	private static String forumTypeKey = "forumType";
	private static String isDisplayAllKey = "isDisplayAll";
	
	/**
	 * Requests forums filtered by category and forum type. The type must be non-null because its
	 * value() is called while the query is built. Take and skip are sent as decimal text, so take
	 * 20 and skip 40 become "20" and "40".
	 */
	public static String getForumTypeUri(Forum.Type type, int take, int skip, String catetoryId) {
		// appendPath encodes each segment, so a resource value containing a slash is sent as one
		// encoded segment rather than split into two.
		Uri uri = new Uri.Builder()
				.scheme(AppRuntime.getContext().getString(StringResources.scheme)).encodedAuthority(AppRuntime.getContext().getString(StringResources.authority))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_api))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_pesonal))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_version_code))
				.appendPath(forumPath).appendPath(listPath)
				.appendQueryParameter(categoryIdKey, catetoryId)
				.appendQueryParameter(forumTypeKey, String.valueOf(type.value()))
				.appendQueryParameter(takeParam, String.valueOf(take))
				.appendQueryParameter(skipParam, String.valueOf(skip))				
				.appendQueryParameter(appKeyParam,AppRuntime.getAppCore().getAppKey())
				.appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken)
				.build();
		return uri.toString();
	}
	
	/**
	 * Builds the message-list URL under the messageListPath segment. The first argument is sent
	 * under the forumId key, and isDisplayAll is sent as the text "true" or "false".
	 */
	public static String getForumListUri(String catetoryId, int take, int skip, boolean isDisplayAll) {
		Uri uri = new Uri.Builder()
				.scheme(AppRuntime.getContext().getString(StringResources.scheme)).encodedAuthority(AppRuntime.getContext().getString(StringResources.authority))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_api))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_pesonal))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_version_code))
				.appendPath(forumPath).appendPath(messageListPath)
				.appendQueryParameter(takeParam, String.valueOf(take))
				.appendQueryParameter(skipParam, String.valueOf(skip))				
				.appendQueryParameter(appKeyParam,AppRuntime.getAppCore().getAppKey())				
				.appendQueryParameter(forumIdKey, catetoryId)
				.appendQueryParameter(isDisplayAllKey, String.valueOf(isDisplayAll))
				.appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken)
				.build();
		return uri.toString();
	}	
	/**
	 * Both lastMessageDateTime and lastMessageId are optional. Each is added only when
	 * TextUtils.isEmpty finds it neither null nor empty, so passing null or "" for both gives a
	 * URL with only app key, forumId and token.
	 */
	public static String getForumDetailUri(String forumId, String lastMessageDateTime, String lastMessageId) {
		// Kept as a builder rather than built at once, so that the optional parameters can be
		// appended after the access token.
		Uri.Builder builder = new Uri.Builder()
				.scheme(AppRuntime.getContext().getString(StringResources.scheme)).encodedAuthority(AppRuntime.getContext().getString(StringResources.authority))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_api))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_pesonal))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_version_code))
				.appendPath(forumPath).appendPath(messagePath)
				.appendQueryParameter(appKeyParam,AppRuntime.getAppCore().getAppKey())				
				.appendQueryParameter(forumIdKey, forumId)
				.appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken);
		// For example, lastMessageDateTime "" with lastMessageId "42" adds only the message id
		// parameter.
		if (!TextUtils.isEmpty(lastMessageDateTime))
			builder.appendQueryParameter(lastMessageDateTimeParam, lastMessageDateTime);
		if (!TextUtils.isEmpty(lastMessageId))
			builder.appendQueryParameter(messageIdParam, lastMessageId);
				
		return builder.build().toString();
	}
	
	/**
	 * Uses the same forum message path as getForumDetailUri, but names a single message by
	 * messageId and sends no forumId. Unlike the optional detail parameters, the id is always
	 * appended, even when empty.
	 */
	public static String getForumSearchUri(String messageId) {
		Uri.Builder builder = new Uri.Builder()
		.scheme(AppRuntime.getContext().getString(StringResources.scheme)).encodedAuthority(AppRuntime.getContext().getString(StringResources.authority))
		.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_api))
		.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_pesonal))
		.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_version_code))
		.appendPath(forumPath).appendPath(messagePath)
		.appendQueryParameter(appKeyParam,AppRuntime.getAppCore().getAppKey())
		.appendQueryParameter(messageIdParam, messageId)
		.appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken);
		
		return builder.build().toString();
	}
}
