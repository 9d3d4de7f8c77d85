/*
 * Holds a banner's id, title, order id and image URLs, all as strings. toString prints them as
 * JSON.
 */
package com.norrolor.melritix.basemodule.personalmodel;

import com.google.gson.Gson;

public class Banner {
	public String BannerId;
	public String Title;
	public String OrderId;
	public String ThumbnailUrl;
	public String ImageUrl;
	
	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
