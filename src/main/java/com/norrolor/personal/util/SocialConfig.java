/*
 * Reports whether a sharing platform's credentials are present. Each check needs both string
 * resources to be non-empty, so one blank value makes the platform count as not configured.
 */
package com.norrolor.personal.util;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.personal.R;

public class SocialConfig {

    public static boolean isQqConfigured(Context context) {
        return !TextUtils.isEmpty(context.getString(R.string.QQAppId))
                && !TextUtils.isEmpty(context.getString(R.string.QQAppKey));
    }

    public static boolean isWeiboConfigured(Context context) {
        return !TextUtils.isEmpty(context.getString(R.string.WeiboAppKey))
                && !TextUtils.isEmpty(context.getString(R.string.WeiboRedirectLink));
    }

}
