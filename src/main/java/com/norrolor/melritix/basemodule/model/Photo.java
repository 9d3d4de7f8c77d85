/*
 * Image record with ids, URLs and link data, converted between JSON and objects by Gson; toObject
 * parses one photo and toString writes it back using the field names as keys.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;

public class Photo {

	public String PhotoId;
	public String LinkId;
	public String ImageId;
	public String OrderId;
	public String CreateDate;
	public String ImageUrl;
	public String ThumbnailUrl;
	public String Title;
	public int LinkType;
	public String Url;
	public String BannerId;

	public String toString() {
		Gson json = new Gson();
		return json.toJson(this);
	}

	public static Photo toObject(String json) {
		Gson gson = new Gson();
		Photo photo = gson.fromJson(json, Photo.class);
		return photo;
	}
}
