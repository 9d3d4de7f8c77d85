/*
 * Asks the personal service's Post endpoint for unread data since a given date, filtered by post
 * type and category, and returns the parsed Unread to the listener.
 */
package com.norrolor.personal.controller;

import android.content.Context;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Unread;
import com.norrolor.personal.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class UnreadApi {
	
	public static String postUrl = AppConfig.getServerUrl() + AppConfig.getPersonalUrl() + "/" + AppConfig.getVersion() + "/Post/";

	public static void getUnread(Context ctx, ResponseListener<Unread> resp, int postType, String categoryId, String lastGetDate)
	{		
		String url = postUrl + "Unread?";
		Map<String, Object> map = new HashMap<String, Object>();
		
		// postType -1 is sent as an empty value
		if(postType == -1)
			map.put("postType", "");
		else
			map.put("postType", postType);
		
		// lastGetDate is sent as the caller's string without parsing, and no access token is added
		// to this request.
		map.put("lastGetDate", lastGetDate);
		map.put("categoryId", categoryId);
		
		HttpClient2.fetchWithParams(ctx, url, map, Unread.class, resp);
	}
	
	
}
