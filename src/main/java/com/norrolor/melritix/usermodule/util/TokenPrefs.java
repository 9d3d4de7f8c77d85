/*
 * Stores login state in the default SharedPreferences: an access token, a user access token, an
 * app access token that is read here, and a login-type flag. The has methods treat an empty string
 * as absent. getActiveAccessToken picks the user token when one is present, else the plain access
 * token. Writes use apply, so they reach the in-memory preferences at once and the disk later.
 */
package com.norrolor.melritix.usermodule.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class TokenPrefs {

    public static void setAccessToken(Context context, String accessToken) {
        // A null context skips the write, and a null token removes the key, so later reads give
        // the empty default.
        if (context == null)
            return;
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putString("ACCESSTOKEN", accessToken);
        prefs.apply();
    }

    public static String getAccessToken(Context context) {
        if (context == null)
            return "";
        return PreferenceManager.getDefaultSharedPreferences(context).getString("ACCESSTOKEN", "");
    }

    public static String getAppAccessToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("APP_ACCESSTOKEN", "");
    }

    public static boolean hasAppAccessToken(Context context) {
        return !TextUtils.isEmpty(getAppAccessToken(context));
    }

    public static boolean hasAccessToken(Context context) {
        return !TextUtils.isEmpty(getAccessToken(context));
    }

    public static void setUserAccessToken(Context context, String accessToken) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putString("USER_ACCESSTOKEN", accessToken);
        prefs.apply();
    }

    public static String getUserAccessToken(Context context) {
        if (context == null)
            return "";
        return PreferenceManager.getDefaultSharedPreferences(context).getString("USER_ACCESSTOKEN", "");
    }

    public static boolean hasUserAccessToken(Context context) {
        return !TextUtils.isEmpty(getUserAccessToken(context));
    }

    public static void setLoginType(Context context, boolean phoneLogin) {
        if (context == null)
            return;
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putBoolean("loginType", phoneLogin);
        prefs.apply();
    }

    public static boolean getLoginType(Context context) {
        if (context == null)
            return true;
        // Returns what setLoginType stored as phoneLogin, or true when nothing is stored or the
        // context is null.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("loginType", true);
    }

    public static String getActiveAccessToken(Context context) {
        // Example: with USER_ACCESSTOKEN empty and ACCESSTOKEN "abc" this returns "abc"; once a
        // user token is set, that token is returned instead.
        if (hasUserAccessToken(context))
            return getUserAccessToken(context);
        else
            return getAccessToken(context);
    }
}
