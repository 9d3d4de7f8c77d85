package com.umeng.auth;

/**
 * Keeps the last token given to setToken; passing null clears it.
 */
public class TokenHolder {
	
	private static com.sina.weibo.sdk.api.a.d_2 shareApi = null;
    private static com.sina.weibo.sdk.api.a.c_2.a_2 listener = new EmptyAuthListener();
    private static com.sina.weibo.sdk.a.b_2 token;

	public static void setToken(com.sina.weibo.sdk.a.b_2 token) {
		TokenHolder.token = token;
	}
}
