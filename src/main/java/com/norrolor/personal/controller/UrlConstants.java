/*
 * Holds URL prefixes and the group and chat-attachment endpoints, all built once from AppConfig.
 * It also offers a helper returning the same token that the other API classes choose inline.
 */
package com.norrolor.personal.controller;

import android.content.Context;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppConfig;

public class UrlConstants {

	public static final String coreBaseUrl = AppConfig.getServerUrl() + "Core/" + AppConfig.getVersion();
	/**
	 * personalBaseUrl uses the literal Personal path and has no trailing slash, so each endpoint
	 * below starts with "/". contentBaseUrl instead takes its path from AppConfig and ends with a
	 * slash.
	 */
	public static final String personalBaseUrl = AppConfig.getServerUrl() + "Personal/" + AppConfig.getVersion();
	public static final String contentBaseUrl = AppConfig.getServerUrl() + AppConfig.getPersonalUrl() + "/" + AppConfig.getVersion() + "/";

	public static final String groupUrl = personalBaseUrl + "/Group?";
	public static final String groupMessageUrl = personalBaseUrl + "/Group/Message?";
	public static final String groupJoinUrl = personalBaseUrl + "/Group/Join?";
	public static final String groupApproveUrl = personalBaseUrl + "/Group/Approve?";
	public static final String groupGetUrl = personalBaseUrl + "/Group/Get?";
	public static final String chatAttachmentUrl = personalBaseUrl + "/Chat/Attachment?";

	/**
	 * Returns the stored user access token when present, otherwise the general access token.
	 */
	public static String getAccessToken(Context context) {
		return TokenPrefs.hasUserAccessToken(context) ? TokenPrefs.getUserAccessToken(context) : TokenPrefs.getAccessToken(context);
	}
}
