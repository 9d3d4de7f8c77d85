/*
 * Sends group requests to URLs held in UrlConstants: leaving, posting a message, reading messages
 * and adding a member. Every call takes its token from UrlConstants.getAccessToken and puts it
 * with the other values into a query-parameter map. The map goes to HttpClient2, which reports to
 * the caller's listener. Posting and reading messages share UrlConstants.groupMessageUrl. They
 * differ in that posting is an explicit POST with a JSON body, while reading goes through
 * fetchWithParamsTyped.
 */
package com.norrolor.personal.controller;

import android.content.Context;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.HttpClient2.HttpMethod;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupController {
	/**
	 * POSTs groupId with no body to UrlConstants.groupJoinUrl, and the response arrives as a
	 * String.
	 */
	public static void leaveGroup(Context ctx,
			ResponseListener<String> listener, String groupId) {
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("accessToken", UrlConstants.getAccessToken(ctx));
		params.put("groupId", groupId);

		HttpClient2.request(ctx, UrlConstants.groupJoinUrl, HttpMethod.POST,
				params, null, String.class, listener);
	}

	/**
	 * The message text travels in the JSON body under "Text", and groupId and the token in the
	 * query.
	 */
	public static void postGroupMessage(Context ctx,
			ResponseListener<String> listener, String groupId, String text
			) {
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("accessToken", UrlConstants.getAccessToken(ctx));
		params.put("groupId", groupId);
		JsonObject payload = new JsonObject();
		payload.addProperty("Text", text);
		
		HttpClient2.request(ctx, UrlConstants.groupMessageUrl, HttpMethod.POST,
				params, payload, String.class, listener);
	}
	
	/**
	 * Pages through messages with take and skip, for example take 20 and skip 40 for the third
	 * page of twenty. lastMessageDateTime is passed through unchanged, even when it is null, and
	 * so is isGetPreviousData. MessageListTypeToken makes the reply parse as List<Message>.
	 */
	public static void getGroupMessages(Context ctx, ResponseListener<List<Message>> listener, int take, int skip, String groupId, String lastMessageDateTime, boolean isGetPreviousData){
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("take", take);
		params.put("skip", skip);
		params.put("groupId", groupId);
		params.put("lastMessageDateTime", lastMessageDateTime);
		params.put("isGetPreviousData", isGetPreviousData);
		params.put("accessToken", UrlConstants.getAccessToken(ctx));
		HttpClient2.fetchWithParamsTyped(ctx, UrlConstants.groupMessageUrl, params, new MessageListTypeToken(), listener);
		
	}

	public static void addGroupMember(Context ctx,
			ResponseListener<String> listener, String groupId, String appUserId) {
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("accessToken", UrlConstants.getAccessToken(ctx));
		params.put("groupId", groupId);
		params.put("appUserId", appUserId);
		// Always sent as true, and addGroupMember takes no argument that could change it.
		params.put("isRoleBased", true);

		HttpClient2.request(ctx, UrlConstants.groupApproveUrl, HttpMethod.POST,
				params, null, String.class, listener);
	}
}
