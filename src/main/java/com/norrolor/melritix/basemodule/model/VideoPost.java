/*
 * Describes a video post with its title, id, date, URLs and an int Type. prase parses it from JSON
 * and toString prints it as JSON.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;

public class VideoPost {

	public String Title;
	public String VideoId;
	public String CreateDate;
	public String ThumbnailUrl;
	public String SmoothStreamingUri;
	public String Mp4Url;
	public String Url;
	public int Type;

	/***
	 * Two video posts are equal when their VideoId matches.
	 **/
	@Override
	public boolean equals(Object o) {
		if (o == null || (o instanceof VideoPost) == false)
			return false;

		return VideoId.equals(((VideoPost) o).VideoId);
	}

	@Override
	public int hashCode() {
		// Keyed on VideoId like equals, so equal posts share a hash; a null VideoId hashes to 0.
		return VideoId == null ? 0 : VideoId.hashCode();
	}

	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	public static VideoPost prase(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, VideoPost.class);
	}

}
