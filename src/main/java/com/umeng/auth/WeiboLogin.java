/*
 * Starts Weibo single sign-on and keeps the login state in static fields that WeiboAuthCallback
 * reads and writes. setAppKey and setAuth must be called before login, because login rebuilds the
 * AuthInfo from the stored app key plus the earlier AuthInfo's redirect URL and scope, then
 * creates a new SsoHandler for the activity and starts authorization. The login target is
 * registered on the default EventBus so that it can receive the UserInfo event FetchUserInfoJob
 * posts later.
 */
package com.umeng.auth;

import android.app.Activity;
import android.content.Context;

import de.greenrobot.event.EventBus;

public class WeiboLogin {

	private static String appKey;
	static Context context;

	private static com.sina.weibo.sdk.auth.AuthInfo authInfo;
	private static com.sina.weibo.sdk.auth.sso.SsoHandler authClient;
	static com.sina.weibo.sdk.auth.Oauth2AccessToken token;

	private static Object loginTarget;

	private static com.sina.weibo.sdk.net.RequestListener requestListener = new NoOpRequestListener();
	static LoginListener listener;

	public static void setAppKey(String appKey) {
		WeiboLogin.appKey = appKey;
	}

	public static void setAuth(com.sina.weibo.sdk.auth.AuthInfo authInfo,
			com.sina.weibo.sdk.auth.sso.SsoHandler authClient) {
		WeiboLogin.authInfo = authInfo;
		WeiboLogin.authClient = authClient;
	}

	public static void login(Activity activity, Object loginTarget,
			LoginListener listener) {
		// Stored statically, so a second login replaces the listener that WeiboAuthCallback
		// reports to.
		WeiboLogin.listener = listener;
		WeiboLogin.loginTarget = loginTarget;
		WeiboLogin.context = activity.getApplicationContext();
		// The check stops a repeated login from registering the same target twice, which EventBus
		// rejects.
		if (!EventBus.getDefault().isRegistered(WeiboLogin.loginTarget)) {
			EventBus.getDefault().register(WeiboLogin.loginTarget);
		}
		com.sina.weibo.sdk.utils.LogUtil.disableLog();
		authInfo = new com.sina.weibo.sdk.auth.AuthInfo(WeiboLogin.context, appKey, authInfo.getRedirectUrl(), authInfo.getScope());
		authClient = new com.sina.weibo.sdk.auth.sso.SsoHandler(activity, authInfo);
		registerCallback();
	}

	private static void registerCallback() {
		authClient.authorize(new WeiboAuthCallback());
	}

	public static com.sina.weibo.sdk.auth.sso.SsoHandler getAuthClient() {
		return authClient;
	}

	public static com.sina.weibo.sdk.auth.Oauth2AccessToken getToken() {
		return token;
	}

	public static interface LoginListener {
		void onError(com.sina.weibo.sdk.exception.WeiboException e);

		void onCancel();
	}
}
