package com.norrolor.melritix.basemodule.personalmodel;

import com.google.b.j;

public class Banner {
	public String BannerId;
	public String Title;
	/**
	 * OrderId is a String. Compared as text, "10" comes before "9".
	 */
	public String OrderId;
	public String ThumbnailUrl;
	public String ImageUrl;
	
	@Override
	public String toString() {
		j gson = new j();
		return gson.a(this);
	}
}
