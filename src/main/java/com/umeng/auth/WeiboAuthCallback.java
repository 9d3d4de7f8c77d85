package com.umeng.auth;

import android.os.Bundle;

import com.umeng.App;
import com.umeng.auth.job.FetchUserInfoJob;
import com.umeng.auth.storage.TokenStore;

/**
 * Results go into WeiboLogin's static fields; error and cancel reach the listener only when one is
 * set.
 */
final class WeiboAuthCallback implements com.sina.weibo.sdk.a.c_2 {

	@Override
	public void a(Bundle bundle) {
		// The token is set once here, so the save, the holder and the job below all use the same
		// instance.
		WeiboLogin.token = com.sina.weibo.sdk.a.b_2.a(bundle);
		TokenStore.saveToken(WeiboLogin.context, WeiboLogin.token);
		TokenHolder.setToken(WeiboLogin.token);
		App.getJobManager().addJob(new FetchUserInfoJob(WeiboLogin.token.c(), WeiboLogin.token.b()));
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c_2 e) {
		if(WeiboLogin.listener != null) {
			WeiboLogin.listener.onError(e);
		}
	}

	@Override
	public void a() {
		if(WeiboLogin.listener != null) {
			WeiboLogin.listener.onCancel();
		}
	}
}
