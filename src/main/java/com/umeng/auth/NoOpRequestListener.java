package com.umeng.auth;

/**
 * Ignores both responses and errors; it is the default request listener.
 */
final class NoOpRequestListener implements com.sina.weibo.sdk.net.e_2 {

	@Override
	public void a(String response) {
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c_2 e) {
	}

}
