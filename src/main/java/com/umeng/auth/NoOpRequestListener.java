/*
 * Request listener whose completion and error callbacks both ignore their arguments; WeiboLogin
 * holds one as its default.
 */
package com.umeng.auth;

final class NoOpRequestListener implements com.sina.weibo.sdk.net.RequestListener {

	@Override
	public void onComplete(String response) {
	}

	@Override
	public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
	}

}
