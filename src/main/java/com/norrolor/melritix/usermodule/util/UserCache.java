/*
 * Keeps the current AppUser in a static field, loaded lazily from the USERCACHE file in
 * app-private storage. When that file is empty or unreadable, it loads from the JSON under
 * user_string_json in the default preferences instead. setUser replaces the memory copy and
 * rewrites the file, while the user name and email are kept separately as preference strings.
 */
package com.norrolor.melritix.usermodule.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.google.gson.Gson;

import java.io.IOException;

public class UserCache {

    private static AppUser cachedUser;

    public static void setUserName(Context context, String userName) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putString("USERNAME", userName);
        prefs.apply();
    }

    public static void setUserEmail(Context context, String userEmail) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putString("USEREMAIL", userEmail);
        prefs.apply();
    }

    public static String getUserEmail(Context context) {
        if (context == null)
            return "";
        return PreferenceManager.getDefaultSharedPreferences(context).getString("USEREMAIL", "");
    }

    public static AppUser getUser(Context context) {
        context = context.getApplicationContext();
        // A null result is not kept, so each call retries the file and the preference fallback.
        if (cachedUser == null) {
            cachedUser = loadUser(context);
        }
        return cachedUser;
    }

    /**
     * Drops only the memory copy and leaves the file as it is, so the next getUser reloads the
     * same user from it.
     */
    public static void clearUser() {
        cachedUser = null;
    }

    public static void setUser(Context context, AppUser user) {
        cachedUser = user;
        try {
            // Stored as toString(), which loadUser parses back with Gson, so both forms must agree.
            FileUtils.writeFile(context.getFileStreamPath("USERCACHE"), cachedUser.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static AppUser loadUser(Context context) {
        String customer = "";
        try {
            customer = FileUtils.readFile(context.getFileStreamPath("USERCACHE"));
        } catch (IOException e) {
        }
        // A read failure and an empty file both land here, so the preference JSON is used instead.
        if (TextUtils.isEmpty(customer)) {
            //fall back to the user JSON kept in preferences
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            customer = prefs.getString("user_string_json", "");
        }
        Gson gson = new Gson();
        return gson.fromJson(customer, AppUser.class);
    }

}
