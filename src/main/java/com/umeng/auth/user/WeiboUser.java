package com.umeng.auth.user;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Weibo user in a users/show reply; only the fields the sign-in reads.
 */
public class WeiboUser {

	public String screenName;
	public String profileImageUrl;

	/**
	 * Returns null when the text is not a JSON object.
	 */
	public static WeiboUser parse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			WeiboUser user = new WeiboUser();
			user.screenName = object.optString("screen_name");
			user.profileImageUrl = object.optString("profile_image_url");
			return user;
		} catch (JSONException e) {
			return null;
		}
	}
}
