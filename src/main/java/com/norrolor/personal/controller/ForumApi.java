/*
 * Wraps the forum endpoints under the personal-content base URL: listing forums, opening one by
 * title, deleting one, reading its messages, and posting or deleting messages. Every call builds a
 * parameter map with the user access token when stored, or the general token otherwise, plus
 * call-specific keys. That map goes to HttpClient2 along with a listener for the typed result.
 * Reads go through the fetch helpers, while opening, posting and deletion use request with POST or
 * DELETE. The forum type is fixed at 1 in both the list query and the body of getForum.
 */
package com.norrolor.personal.controller;

import android.content.Context;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.HttpClient2.HttpMethod;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Chatroom;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppConfig;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumApi {

	private final static String forumBaseUrl = AppConfig.getServerUrl() + AppConfig.getPersonalUrl() + "/" + AppConfig.getVersion() + "/";

	/**
	 * forumType is sent as the boxed Integer 1 alongside skip and take, and ForumListType parses
	 * the reply into a List<Chatroom>.
	 */
	public static void getForumList(Context context, final ResponseListener<List<Chatroom>> listener, int skip, int take) {

		String actionUrl = forumBaseUrl + "Forum/List?";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("forumType", 1);
		map.put("skip", skip);
		map.put("take", take);
		if(TokenPrefs.hasUserAccessToken(context)){
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else{
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}
		
		HttpClient2.fetchWithParamsTyped(context, actionUrl, map, new ForumListType(), listener);
	}
	
	/**
	 * Posts ForumType 1 and Title in the body to Forum? and receives a Chatroom. The same URL with
	 * DELETE removes a forum.
	 */
	public static void getForum(Context context, final ResponseListener<Chatroom> listener, String title) {
		
		String actionUrl = forumBaseUrl + "Forum?";
		Map<String, Object> map = new HashMap<String, Object>();
	
		if(TokenPrefs.hasUserAccessToken(context)){
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else{
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}
		final JsonObject postData = new JsonObject();
		postData.addProperty("ForumType", Integer.valueOf(1));
		postData.addProperty("Title", title);

		HttpClient2.request(context, actionUrl, HttpMethod.POST, map, postData, Chatroom.class, listener);
	}
	public static void deleteForum(Context context, final ResponseListener<String> listener, String forumId) {
		
		String actionUrl = forumBaseUrl + "Forum?";
		Map<String, Object> map = new HashMap<String, Object>();
		// The key here is the lower-case forumid, while the message calls use forumId, and the map
		// sends whichever spelling it holds.
		map.put("forumid", forumId);
		if(TokenPrefs.hasUserAccessToken(context)){
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else{
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}

		HttpClient2.request(context, actionUrl, HttpMethod.DELETE, map, null, String.class, listener);
	}

	/**
	 * forumId narrows the messages to one forum; otherwise the parameters match
	 * ChatApi.getChatList.
	 */
	public static void getForumMessageList(Context context, final ResponseListener<MessageWrapper> listener, String lastMessageDateTime, int skip, int take, String forumId ) {

		String actionUrl = forumBaseUrl + "Forum/MessageList?";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lastMessageDateTime", lastMessageDateTime);
		map.put("skip", skip);
		map.put("take", take);
		map.put("forumId", forumId);
		if(TokenPrefs.hasUserAccessToken(context)){
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else{
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}
		
		HttpClient2.fetchWithParams(context, actionUrl, map, MessageWrapper.class, listener);
	}
	/**
	 * Same parameters as getForumMessageList, but hits the FeatureMessageList action.
	 */
	public static void getFeatureForumMessageList(Context context, final ResponseListener<MessageWrapper> listener, String lastMessageDateTime, int skip, int take, String forumId ) {
		
		String actionUrl = forumBaseUrl + "Forum/FeatureMessageList?";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lastMessageDateTime", lastMessageDateTime);
		map.put("skip", skip);
		map.put("take", take);
		map.put("forumId", forumId);
		if(TokenPrefs.hasUserAccessToken(context)){
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else{
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}
		
		HttpClient2.fetchWithParams(context, actionUrl, map, MessageWrapper.class, listener);
	}

	/**
	 * Text goes in the body, while lastMessageDateTime and forumId go in the parameter map. The
	 * reply comes back as a MessageWrapper.
	 */
	public static void postForumMessage(Context context, final ResponseListener<MessageWrapper> listener, String lastMessageDateTime, String text, String forumId) {

		String actionUrl = forumBaseUrl + "Forum/Message?";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("lastMessageDateTime", lastMessageDateTime);
		map.put("forumId", forumId);
		if(TokenPrefs.hasUserAccessToken(context)){
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else{
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}
		final JsonObject postData = new JsonObject();
		postData.addProperty("Text", text);
		
		HttpClient2.request(context, actionUrl, HttpMethod.POST, map, postData, MessageWrapper.class, listener);
	}

	/**
	 * Deletes by messageId at the same Forum/Message URL that postForumMessage posts to, so only
	 * the DELETE method tells them apart.
	 */
	public static void deleteForumMessage(Context context, final ResponseListener<String> listener, String messageId) {
		
		String actionUrl = forumBaseUrl + "Forum/Message?";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("messageId", messageId);
		if(TokenPrefs.hasUserAccessToken(context)){
			map.put("accessToken", TokenPrefs.getUserAccessToken(context));
		}
		else{
			map.put("accessToken", TokenPrefs.getAccessToken(context));
		}

		HttpClient2.request(context, actionUrl, HttpMethod.DELETE, map, null, String.class, listener);
	}
	

}
