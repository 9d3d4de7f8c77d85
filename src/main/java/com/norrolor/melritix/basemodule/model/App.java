/*
 * Describes another app by its icon, name, contact, short link, Android details and support email.
 * It is built from JSON by deserialize and written back to JSON by toString.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.norrolor.melritix.basemodule.personalmodel.AndroidInfo;

public class App {

	public String AppIconUrl;

	public String AppName;

	public String ContactName;

	public String ShortLink;

	public AndroidInfo AndroidInfo;
	
	public String SupportEmail;

	public static App deserialize(String json) {
		return new Gson().fromJson(json, App.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
