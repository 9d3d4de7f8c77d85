/*
 * Writes a Weibo token's uid, access token and expiry time to the shared preferences file named
 * com_weibo_sdk_android.
 */
package com.umeng.auth.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class TokenStore {
	
	public static void saveToken(Context context, Oauth2AccessToken token) {
        // A null context or null token makes the call a no-op.
        if (context == null || token == null) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putLong("expires_in", token.getExpiresTime());
        // commit writes synchronously on the calling thread, here the main-thread auth callback.
        editor.commit();
    }

}
