package com.umeng.auth.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.b_2;

public class TokenStore {
	
	public static void saveToken(Context context, b_2 token) {
        // A null context or token writes nothing.
        if (context == null || token == null) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("uid", token.b());
        editor.putString("access_token", token.c());
        editor.putLong("expires_in", token.d());
        // commit writes before it returns, so the stored values can be read right after saveToken.
        editor.commit();
    }

}
