/*
 * Sends direct-messaging requests to two bases: the Core message endpoints and the personal User
 * endpoints. Each method assembles query parameters and, when sending, a JSON body, then hands
 * them to HttpClient2 along with the result type for the listener. The user token is used whenever
 * one is stored. Without it, the user-list calls send an empty token, while the conversation, send
 * and delete calls fall back to the general token from TokenPrefs.
 */
package com.norrolor.personal.controller;

import android.content.Context;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.HttpClient2.HttpMethod;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppConfig;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageController {

	/**
	 * Base for the Core message endpoints. It and userUrl are fixed when the class first loads, so
	 * AppConfig must be ready by then.
	 */
	private static final String coreMessageUrl = AppConfig.getServerUrl()
			+ "Core/" + AppConfig.getVersion() + "/Message/";
	/**
	 * Base for the personal User endpoints, built from AppConfig's personal path segment rather
	 * than a literal.
	 */
	private static final String userUrl = AppConfig.getServerUrl()
			+ AppConfig.getPersonalUrl() + "/" + AppConfig.getVersion()
			+ "/User/";

	/**
	 * The parameter order is skip then take, the reverse of getConversation's signature. Callers
	 * must match this order.
	 */
	public static void getAppUsers(Context ctx,
			ResponseListener<List<AppUserMessaging>> listener, int skip, int take) {
		final String url = coreMessageUrl + "AppUsers?";
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("take", take);
		params.put("skip", skip);
		if (TokenPrefs.hasUserAccessToken(ctx)) {
			params.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
		} else
			params.put("accessToken", "");
		HttpClient2.fetchWithParamsTyped(ctx, url, params,
				new AppUserListTypeToken(), listener);

	}

	public static void getSuggestedUsers(Context ctx,
			ResponseListener<List<AppUserMessaging>> listener) {
		// Sends only the token. The list comes back through SuggestedUserListTypeToken as
		// List<AppUserMessaging>.
		final String url = userUrl + "GetSuggestedUsers?";
		final Map<String, Object> params = new HashMap<String, Object>();

		if (TokenPrefs.hasUserAccessToken(ctx)) {
			params.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
		} else
			params.put("accessToken", "");

		HttpClient2.fetchWithParamsTyped(ctx, url, params,
				new SuggestedUserListTypeToken(), listener);

	}

	/**
	 * Gets one page of the conversation with targetAppUserId. lastMessageDateTime is passed
	 * through as given, without a default.
	 */
	public static void getConversation(Context ctx,
			ResponseListener<MessageWrapper> listener, String targetAppUserId,
			String lastMessageDateTime, int skip, int take) {
		final String url = coreMessageUrl + "List?";
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("lastMessageDateTime", lastMessageDateTime);
		params.put("targetAppUserId", targetAppUserId);
		params.put("skip", skip);
		params.put("take", take);
		if (TokenPrefs.hasUserAccessToken(ctx)) {
			params.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
		} else
			params.put("accessToken", TokenPrefs.getAccessToken(ctx));
		// MessageWrapper is not generic, so a plain Class is enough here and no type token is
		// needed.
		HttpClient2.fetchWithParams(ctx, url, params, MessageWrapper.class, listener);

	}

	/**
	 * The recipient and text go in the JSON body, and lastMessageDateTime goes in the query. The
	 * server's reply is parsed into a MessageWrapper.
	 */
	public static void sendMessage(Context ctx,
			ResponseListener<MessageWrapper> listener, String toAppUserId,
			String lastMessageDateTime, String text) {
		String url = coreMessageUrl + "Post?";
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("lastMessageDateTime", lastMessageDateTime);
		if (TokenPrefs.hasUserAccessToken(ctx)) {
			params.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
		} else
			params.put("accessToken", TokenPrefs.getAccessToken(ctx));
		JsonObject data = new JsonObject();
		data.addProperty("ToAppUserId", toAppUserId);
		data.addProperty("Text", text);
		HttpClient2.request(ctx, url, HttpMethod.POST, params, data,
				MessageWrapper.class, listener);

	}

	/**
	 * A DELETE with no body. messageId in the query picks the message.
	 */
	public static void deleteMessage(Context ctx,
			ResponseListener<String> listener, String messageId) {
		final String url = coreMessageUrl + "Delete?";
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("messageId", messageId);
		if (TokenPrefs.hasUserAccessToken(ctx)) {
			params.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
		} else
			params.put("accessToken", TokenPrefs.getAccessToken(ctx));
		HttpClient2.request(ctx, url, HttpMethod.DELETE, params, null,
				String.class, listener);
	}
}
