package com.norrolor.personal;

import android.content.Context;

/**
 * Server and app settings, read from string resources through the application context (the same
 * agmo_jx_* strings AppCoreFactory reads). MyApplication.onCreate must have run.
 */
public class AppConfig {

	private static String getString(int resId) {
		Context context = MyApplication.getAppContext();
		return context.getString(resId);
	}

	/**
	 * Always ends with "/", so callers append "Core/" or the personal segment directly.
	 */
	public static String getServerUrl() {
		String url = getString(R.string.agmo_jx_server_url);
		return url.endsWith("/") ? url : url + "/";
	}

	/**
	 * The personal package segment of the URL, e.g. "Personal".
	 */
	public static String getPersonalUrl() {
		return getString(R.string.agmo_jx_personal);
	}

	/**
	 * The API version segment, e.g. "v200".
	 */
	public static String getVersion() {
		return getString(R.string.agmo_jx_version);
	}

	public static String getAppKey() {
		return getString(R.string.agmo_jx_appKey);
	}

	/**
	 * Splash background colour as a "#rrggbb" string; empty keeps the default background.
	 */
	public static String getToken() {
		return getString(R.string.splash_color);
	}

	/**
	 * Ad unit id of the banner ads.
	 */
	public static String getUserAgent() {
		return getString(R.string.ad_unit_id);
	}
}
