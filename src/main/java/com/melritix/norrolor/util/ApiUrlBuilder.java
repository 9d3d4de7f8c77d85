/*
 * Builds request URLs from a base of server URL, personal package name and version, adding the app
 * key and the current user's access token as query parameters. The base and app key are read once
 * when the class loads, so ProductModule.init must run before first use. The token is read anew on
 * each call, so a setUser change shows up in the next URL.
 */
package com.melritix.norrolor.util;

import android.text.TextUtils;

import com.norrolor.melritix.basemodule.model.AppCore;
import com.melritix.norrolor.core.ProductModule;

public class ApiUrlBuilder {
	private static AppCore appCore = ProductModule.getAppCore();

	private static String appKeyQuery = "appKey=" + appCore.getAppKey();

	private static String baseUrl = appCore.getServerUrl()
			+ appCore.getPackNamePersonal() + '/' + appCore.getVersionName();

	public static String productListUrl(int priceType, int take, int skip,
			boolean isPublished, String categoryId) {
		String ret = baseUrl + "/Inventory/Product?" + appKeyQuery
				+ "&accessToken="
				+ ProductModule.getUser().AccessToken + "&take=" + take
				+ "&skip=" + skip + "&isPublish=" + isPublished;
		// A priceType of 999 leaves PriceType out; for example priceType 2, take 10, skip 0 and a
		// published flag give ...&take=10&skip=0&isPublish=true&PriceType=2.
		if (priceType != 999)
			ret += "&PriceType=" + priceType;
		// A null or empty category id adds no categoryId parameter.
		if (!TextUtils.isEmpty(categoryId)) {
			ret += "&categoryId=" + categoryId;
		}
		return ret;
	}

	public static String redemptionUrl() {
		return baseUrl + "/Reward/Redemption?" + appKeyQuery + "&accessToken="
				+ ProductModule.getUser().AccessToken;
	}

	public static String redemptionListUrl(int take, int skip, int priceType) {
		// A priceType of 0 leaves productType out; any other value is sent as productType.
		if (priceType == 0)
			return baseUrl + "/Redemption?" + appKeyQuery + "&accessToken="
					+ ProductModule.getUser().AccessToken + "&take=" + take
					+ "&skip=" + skip;
		else
			return baseUrl + "/Redemption?" + appKeyQuery + "&accessToken="
					+ ProductModule.getUser().AccessToken + "&take=" + take
					+ "&skip=" + skip + "&productType=" + priceType;
	}

	public static String walletProductUrl(int productId) {
		return baseUrl
				+ "/Wallet/Product?"
				+ appKeyQuery
				+ "&accessToken="
				+ ProductModule.getUser().AccessToken
				+ "&virtualId="
				+ productId;
	}
}
