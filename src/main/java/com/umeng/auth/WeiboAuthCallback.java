/*
 * Handles the outcome of the authorization that WeiboLogin.login starts. A valid token is stored
 * in WeiboLogin, persisted by TokenStore, mirrored in TokenHolder and used to queue a
 * FetchUserInfoJob. Errors and cancellation go to the listener WeiboLogin holds, and are dropped
 * when none is set.
 */
package com.umeng.auth;

import android.os.Bundle;

import com.umeng.App;
import com.umeng.auth.job.FetchUserInfoJob;
import com.umeng.auth.storage.TokenStore;

final class WeiboAuthCallback implements com.sina.weibo.sdk.auth.WeiboAuthListener {

	@Override
	public void onComplete(Bundle bundle) {
		com.sina.weibo.sdk.auth.Oauth2AccessToken parsed = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(bundle);
		// A bundle that cannot be parsed, or a token whose session is invalid, is reported as an
		// error carrying the bundle's code value, and nothing is stored.
		if(parsed == null || !parsed.isSessionValid()) {
			if(WeiboLogin.listener != null) {
				WeiboLogin.listener.onError(new com.sina.weibo.sdk.exception.WeiboException(
						"Authorization failed, code: " + (bundle == null ? null : bundle.getString("code"))));
			}
			return;
		}
		WeiboLogin.token = parsed;
		TokenStore.saveToken(WeiboLogin.context, WeiboLogin.token);
		TokenHolder.setToken(WeiboLogin.token);
		App.getJobManager().addJob(new FetchUserInfoJob(WeiboLogin.token.getToken(), WeiboLogin.token.getUid()));
	}

	@Override
	public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
		if(WeiboLogin.listener != null) {
			WeiboLogin.listener.onError(e);
		}
	}

	@Override
	public void onCancel() {
		if(WeiboLogin.listener != null) {
			WeiboLogin.listener.onCancel();
		}
	}
}
