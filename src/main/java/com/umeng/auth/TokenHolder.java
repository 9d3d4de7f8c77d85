/*
 * Keeps the current Weibo access token in process-wide static state, set through setToken by
 * WeiboAuthCallback after each successful authorization.
 */
package com.umeng.auth;

public class TokenHolder {
	
	private static com.sina.weibo.sdk.api.share.IWeiboShareAPI shareApi = null;
    private static com.sina.weibo.sdk.api.share.IWeiboHandler.Response listener = new EmptyAuthListener();
    /**
     * Stays null until the first successful login; each later setToken call replaces it.
     */
    private static com.sina.weibo.sdk.auth.Oauth2AccessToken token;

	public static void setToken(com.sina.weibo.sdk.auth.Oauth2AccessToken token) {
		TokenHolder.token = token;
	}
}
