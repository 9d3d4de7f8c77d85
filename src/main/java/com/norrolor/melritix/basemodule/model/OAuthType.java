/*
 * Maps provider label strings to integer provider codes, giving INVALID for any label it does not
 * recognise.
 */
package com.norrolor.melritix.basemodule.model;

public class OAuthType {

	public static final String GOOGLE_LABLE = "google";
	public static final String FACEBOOK_LABEL = "facebook";
	public static final String WINDOWS_LABEL = "windows";
	public static final String WEIBO_LABEL = "weibo";
	public static final String SINA_LABEL = "sina";
	public static final String TENCENT_LABEL = "tencent";
	public static final String WEIXIN_LABEL = "weixin";
	public static final String RENREN_LABEL = "renren";
	public static final String QQ_LABEL = "qq";

	public static final int INVALID = 0;
	public static final int GOOGLE = 2;
	public static final int FACEBOOK = 1;
	public static final int WINDOWS = 3;
	public static final int WEIBO = 4;
	public static final int QQ = 6;
	public static final int WEIXIN = 5;
	public static final int RENREN = 7;
	public static final int TENCENT = 8;

	/**
	 * Matching ignores case because the input is lower-cased first, and type must not be null or
	 * toLowerCase throws. Both "sina" and "weibo" give WEIBO (4), "Google" gives GOOGLE (2), and
	 * an unknown label such as "x" gives INVALID (0); every branch assigns result, so the initial
	 * WEIBO is always overwritten.
	 */
	public static int mediaType(String type) {
		int result = WEIBO;
		String media = type.toLowerCase();
		if (media.equals(SINA_LABEL)) {
			result = WEIBO;
		} else if (media.equals(WEIXIN_LABEL)) {
			result = WEIXIN;
		} else if (media.equals(QQ_LABEL)) {
			result = QQ;
		} else if (media.equals(FACEBOOK_LABEL)) {
			result = FACEBOOK;
		} else if (media.equals(TENCENT_LABEL)) {
			result = TENCENT;
		} else if (media.equals(WINDOWS_LABEL)) {
			result = WINDOWS;
		} else if (media.equals(WEIBO_LABEL)) {
			result = WEIBO;
		} else if (media.equals(RENREN_LABEL)) {
			result = RENREN;
		} else if (media.equals(GOOGLE_LABLE)) {
			result = GOOGLE;
		} else {
			result = INVALID;
		}
		return result;
	}

}
