/*
 * Profile and token fields of an OAuth login read from JSON; the snake_case field names are the
 * JSON keys, and favourites_count is kept as a String while the other counts are ints.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;

public class OAuthInfo {

	public String profile_image_url;
	public String description;
	public String location;
	public int statuses_count;
	public String favourites_count;
	public boolean verified;
	public String gender;
	public String screen_name;
	public String uid;
	public int followers_count;
	public int friends_count;
	public String access_token;

	public String toString() {
		Gson json = new Gson();
		return json.toJson(this);
	}

	public static OAuthInfo deserialize(String json) {
		Gson gson = new Gson();
		OAuthInfo OAuthInfo = gson.fromJson(json, OAuthInfo.class);
		return OAuthInfo;
	}
}
