// Stand-in for the Sina Weibo SDK class SsoHandler: authorize answers at once (on the main thread) with the
// token bundle of a test account named after the platform; no Weibo client or web page is opened.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    private static final String PLATFORM = "weibo";

    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bundle values = new Bundle();
                values.putString("uid", PLATFORM + "_test_uid");
                values.putString("access_token", PLATFORM + "_test_token");
                values.putString("expires_in", "2592000");
                values.putString("screen_name", PLATFORM + " test user");
                values.putString("profile_image_url", "http://127.0.0.1:18089/media/" + PLATFORM + "_avatar.png");
                listener.onComplete(values);
            }
        });
    }

    /** Nothing to do: authorize has already answered without starting an activity. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
