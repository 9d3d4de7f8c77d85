/*
 * Wraps the chat endpoints under the personal-content base: two paged list reads, posting a
 * message and deleting one. Each call attaches the user access token when one is stored, otherwise
 * the general token. The reads and the post also send lastMessageDateTime, and the reads add skip
 * and take for paging. Lists and posts return a MessageWrapper, while delete returns a String.
 */
package com.norrolor.personal.controller;

import android.content.Context;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.HttpClient2.HttpMethod;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppConfig;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class ChatApi {

	private final static String personalForumBaseUrl = AppConfig.getServerUrl() + AppConfig.getPersonalUrl() + "/" + AppConfig.getVersion() + "/";

	/**
	 * skip and take go into the map as boxed Integers, and lastMessageDateTime is passed as given,
	 * even if null.
	 */
	public static void getChatList(Context context, final ResponseListener<MessageWrapper> listener, String lastMessageDateTime, int skip, int take) {

		String actionUrl = personalForumBaseUrl + "Chat/List?";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lastMessageDateTime", lastMessageDateTime);
		map.put("skip", skip);
		map.put("take", take);
		if (TokenPrefs.hasUserAccessToken(context)) {
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else {
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}

		HttpClient2.fetchWithParams(context, actionUrl, map, MessageWrapper.class, listener);
	}

	/**
	 * Same parameters as getChatList, but hits the FeatureMessageList action.
	 */
	public static void getFeatureChatMessageList(Context context, final ResponseListener<MessageWrapper> listener, String lastMessageDateTime, int skip, int take) {

		String actionUrl = personalForumBaseUrl + "Chat/FeatureMessageList?";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lastMessageDateTime", lastMessageDateTime);
		map.put("skip", skip);
		map.put("take", take);
		if (TokenPrefs.hasUserAccessToken(context)) {
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else {
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}

		HttpClient2.fetchWithParams(context, actionUrl, map, MessageWrapper.class, listener);
	}

	/**
	 * Uses the same Chat/Message URL as deleteChatMessage, so only the HTTP method separates
	 * sending (POST with a Text body) from deleting.
	 */
	public static void sendChatMessage(Context context, final ResponseListener<MessageWrapper> listener, String lastMessageDateTime, String text) {

		String actionUrl = personalForumBaseUrl + "Chat/Message?";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lastMessageDateTime", lastMessageDateTime);
		if (TokenPrefs.hasUserAccessToken(context)) {
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else {
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}
		final JsonObject postData = new JsonObject();
		postData.addProperty("Text", text);

		HttpClient2.request(context, actionUrl, HttpMethod.POST, map, postData, MessageWrapper.class, listener);
	}

	/**
	 * Identifies the message by chatId in the parameter map and sends no body.
	 */
	public static void deleteChatMessage(Context context, final ResponseListener<String> listener, String chatId) {

		String actionUrl = personalForumBaseUrl + "Chat/Message?";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("chatId", chatId);
		if (TokenPrefs.hasUserAccessToken(context)) {
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else {
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}

		HttpClient2.request(context, actionUrl, HttpMethod.DELETE, map, null, String.class, listener);
	}
}
