/*
 * Builds group message URLs from the same scheme, authority and version pattern as the other URL
 * builders, with the literal segment "Group" before messagePath. Both methods read the personal
 * package name, app key and access token at call time and return the built URL as a string.
 */
package com.norrolor.melritix.web;

import android.net.Uri;

import com.norrolor.melritix.AppResources.StringResources;
import com.norrolor.melritix.AppRuntime;

/**
 * URL builders for group messages. Unlike the forum URLs, the second path segment comes from the
 * app core's personal package name, not from a string resource. The authority is taken as
 * written, so that it may carry a port.
 */
public class GroupUrls  extends ApiConstants {

	/**
	 * Requests a page of group messages relative to lastMessageDatetime. isGetPreviousData is sent
	 * as "true" or "false", and take and skip as decimal text. Unlike the forum detail URL, the
	 * date-time parameter is always appended, even when the caller passes an empty value.
	 */
	public static String getGroupPreviousDataUri(String groupId, boolean isGetPreviousData, String lastMessageDatetime, int take, int skip) {
		Uri uri = new Uri.Builder()
				.scheme(AppRuntime.getContext().getString(StringResources.scheme)).encodedAuthority(AppRuntime.getContext().getString(StringResources.authority))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_api))
				.appendPath(AppRuntime.getAppCore().getPackNamePersonal())
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_version_code))
				.appendPath("Group")
				.appendPath(messagePath)

				.appendQueryParameter("groupId", groupId)
				.appendQueryParameter("isGetPreviousData", String.valueOf(isGetPreviousData))
				.appendQueryParameter(lastMessageDateTimeParam, lastMessageDatetime)
				.appendQueryParameter(takeParam, String.valueOf(take))
				.appendQueryParameter(skipParam, String.valueOf(skip))
				.appendQueryParameter(appKeyParam,AppRuntime.getAppCore().getAppKey())
				.appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken)
				.build();
		return uri.toString();
	}
	
	/**
	 * Same path, groupId and date-time parameter as getGroupPreviousDataUri, but without the
	 * direction flag or paging. The query carries only groupId, last message date-time, app key
	 * and token.
	 */
	public static String getGroupUri(String groupId, String lastMessageDatetime) {
		Uri uri = new Uri.Builder()
				.scheme(AppRuntime.getContext().getString(StringResources.scheme)).encodedAuthority(AppRuntime.getContext().getString(StringResources.authority))
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_api))
				.appendPath(AppRuntime.getAppCore().getPackNamePersonal())
				.appendPath(AppRuntime.getContext().getString(StringResources.uri_builder_version_code))
				.appendPath("Group")
				.appendPath(messagePath)

				.appendQueryParameter("groupId", groupId)
				.appendQueryParameter(lastMessageDateTimeParam, lastMessageDatetime)
				.appendQueryParameter(appKeyParam, AppRuntime.getAppCore().getAppKey())
				.appendQueryParameter(accessTokenParam, AppRuntime.getUser().AccessToken)
				.build();
		return uri.toString();
	}
	
}
