/*
 * Fetches the banner list from the personal-content base URL with no parameters or token.
 * BannerListType lets the reply reach the listener as a List<Banner>.
 */
package com.norrolor.personal.controller;

import android.content.Context;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Banner;
import com.norrolor.personal.AppConfig;

import java.util.List;

public class BannerApi {

	/**
	 * Joins the server URL, personal path and version with slashes and ends with "/", so actions
	 * append without a leading slash.
	 */
	private final static String bannerBaseUrl = AppConfig.getServerUrl() + AppConfig.getPersonalUrl() + "/" + AppConfig.getVersion() + "/";

	public static void loadBanners(Context context, final ResponseListener<List<Banner>> listener) {

		final String actionUrl = bannerBaseUrl + "Banner/List?";
		// A null map means no token or other parameter is attached.
		HttpClient2.fetchWithParamsTyped(context, actionUrl, null, new BannerListType(), listener);
	}
}
