package com.umeng.auth;

import android.app.Activity;
import android.content.Context;

import a.a.a.c_2;

/**
 * Static holder for one login at a time; each login call replaces the listener, target and context
 * kept here.
 */
public class WeiboLogin {

	private static String appKey;
	static Context context;

	private static com.sina.weibo.sdk.a.a_2 authInfo;
	private static com.sina.weibo.sdk.a.a.a_2 authClient;
	static com.sina.weibo.sdk.a.b_2 token;

	private static Object loginTarget;

	private static com.sina.weibo.sdk.net.e_2 requestListener = new NoOpRequestListener();
	static LoginListener listener;

	public static void setAppKey(String appKey) {
		WeiboLogin.appKey = appKey;
	}

	public static void setAuth(com.sina.weibo.sdk.a.a_2 authInfo,
			com.sina.weibo.sdk.a.a.a_2 authClient) {
		WeiboLogin.authInfo = authInfo;
		WeiboLogin.authClient = authClient;
	}

	public static void login(Activity activity, Object loginTarget,
			LoginListener listener) {
		WeiboLogin.listener = listener;
		WeiboLogin.loginTarget = loginTarget;
		// The application context is kept, not the activity, so this static field does not hold on
		// to the activity.
		WeiboLogin.context = activity.getApplicationContext();
		// The target is added only when the check reports it absent, so repeated logins add it
		// once.
		if (!c_2.a().c(WeiboLogin.loginTarget)) {
			c_2.a().a(WeiboLogin.loginTarget);
		}
		com.sina.weibo.sdk.c.e_2.a();
		// authInfo.b() is read before authInfo is replaced, so setAuth must have set a non-null
		// authInfo before the first login.
		authInfo = new com.sina.weibo.sdk.a.a_2(WeiboLogin.context, appKey, authInfo.b(), authInfo.b());
		authClient = new com.sina.weibo.sdk.a.a.a_2(activity, authInfo);
		// Must follow the client rebuild above, so the callback attaches to the new client.
		registerCallback();
	}

	private static void registerCallback() {
		authClient.a(new WeiboAuthCallback());
	}

	public static com.sina.weibo.sdk.a.a.a_2 getAuthClient() {
		return authClient;
	}

	public static com.sina.weibo.sdk.a.b_2 getToken() {
		return token;
	}

	public static interface LoginListener {
		void onError(com.sina.weibo.sdk.b.c_2 e);

		void onCancel();
	}
}
