/*
 * Sends forum requests to endpoints under one shared base URL: listing messages, posting, editing
 * and deleting a message, and creating a forum. Every method puts an access token and its
 * identifiers into a query-parameter map, and builds a JsonObject body where the endpoint needs
 * content. The call then goes through HttpClient2, which passes the parsed response or failure to
 * the caller's ResponseListener. Only getForumMessages falls back to the general access token; the
 * other four always send the user access token.
 */
package com.norrolor.personal.controller;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.HttpClient2.HttpMethod;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppConfig;
import com.norrolor.personal.helper.DateUtils2;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class ForumController {
	/**
	 * Computed once, when the class is first used, from AppConfig's server URL and version. Those
	 * values must already be set at that point, because later changes are not picked up.
	 */
	public static String forumBaseUrl = AppConfig.getServerUrl() + "Personal/"
			+ AppConfig.getVersion() + "/Forum/";

	public static void getForumMessages(Context ctx,
			ResponseListener<Forum> listener, String forumId, int take, int skip) {
		// The trailing '?' sits here because HttpClient2 appends the params map as the query
		// string. Every URL in this class is built the same way.
		final String url = forumBaseUrl + "MessageList?";
		final Map<String, Object> params = new HashMap<String, Object>();
		// A signed-in user's token wins, so anonymous sessions can still read the forum with the
		// general token.
		if (TokenPrefs.hasUserAccessToken(ctx)) {
			params.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
		} else
			params.put("accessToken", TokenPrefs.getAccessToken(ctx));
		params.put("forumId", forumId);
		params.put("take", take);
		params.put("skip", skip);
		params.put("isDisplayAll", true);
		// ForumTypeToken tells Gson to parse the response body as a single Forum object.
		HttpClient2.fetchWithParamsTyped(ctx, url, params,
				new ForumTypeToken(), listener);

	}

	/**
	 * Sends forumId and the token in the query and the message text as the "Text" property of the
	 * JSON body. The response reaches the listener as a raw String.
	 */
	public static void sendForumMessage(Context ctx,
			ResponseListener<String> listener, String forumId, String text,
			String lastMessageDateTime) {
		final String url = forumBaseUrl + "Message?";
		final Map<String, Object> params = new HashMap<String, Object>();
		JsonObject data = new JsonObject();
		params.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
		params.put("forumId", forumId);
		data.addProperty("Text", text);
		// TextUtils.isEmpty is true for both null and "". In either case the current UTC time in
		// ISO form is sent, so the parameter is never blank.
		if (TextUtils.isEmpty(lastMessageDateTime)) {
			params.put("lastMessageDateTime", DateUtils2.nowIsoUtc());
		} else
			params.put("lastMessageDateTime", lastMessageDateTime);
		HttpClient2.request(ctx, url, HttpMethod.POST, params, data,
				String.class, listener);

	}

	/**
	 * Uses the same "Message" URL and POST as sendForumMessage. This request differs from a new
	 * post only by the extra messageId query parameter.
	 */
	public static void editForumMessage(Context ctx,
			ResponseListener<String> listener, String forumId,
			String messageId, String text, String lastMessageDateTime) {
		final String url = forumBaseUrl + "Message?";
		final Map<String, Object> params = new HashMap<String, Object>();
		JsonObject data = new JsonObject();
		params.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
		params.put("forumId", forumId);
		params.put("messageId", messageId);
		data.addProperty("Text", text);
		HttpClient2.request(ctx, url, HttpMethod.POST, params, data,
				String.class, listener);

	}

	/**
	 * A DELETE with a null body. The only thing identifying the message is messageId in the query.
	 */
	public static void deleteForumMessage(Context ctx,
			ResponseListener<String> listener, String messageId) {
		final String url = forumBaseUrl + "Message?";
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
		params.put("messageId", messageId);
		HttpClient2.request(ctx, url, HttpMethod.DELETE, params, null,
				String.class, listener);

	}

	/**
	 * All four forum fields go into the JSON body, and only the token is sent in the query.
	 */
	public static void createForum(Context ctx,
			ResponseListener<String> listener, String title,
			String description, String forumtype, String categoryId) {
		final String url = forumBaseUrl + "Forum?";
		final Map<String, Object> params = new HashMap<String, Object>();
		JsonObject data = new JsonObject();
		params.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
		data.addProperty("Title", title);
		data.addProperty("Description", description);
		data.addProperty("ForumType", forumtype);
		data.addProperty("CategoryId", categoryId);
		HttpClient2.request(ctx, url, HttpMethod.POST, params, data,
				String.class, listener);

	}
}
