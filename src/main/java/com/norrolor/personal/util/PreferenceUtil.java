/*
 * Saves any value as a Gson JSON string in a private SharedPreferences file, named by prefName or
 * by default the package name. Reads parse that string back to the requested type.
 */
package com.norrolor.personal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;

public class PreferenceUtil {

    private static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, Object value, String prefName) {
        SharedPreferences.Editor editor = getPrefs(context, prefName).edit();
        editor.putString(key, new Gson().toJson(value));
        // commit writes synchronously, so the value is stored by the time the method returns.
        editor.commit();
    }

    public static void putValue(Context context, String key, Object value) {
        putValue(context, key, value, context.getPackageName());
    }

    public static <T> T getValue(Context context, String key, Type type, T defaultValue, String prefName) {
        SharedPreferences pref = getPrefs(context, prefName);
        T result = defaultValue;
        // A missing key or an empty stored string returns defaultValue; a stored JSON null parses
        // to null.
        if (pref.contains(key)) {
            String jsonString = pref.getString(key, "");
            if (!TextUtils.isEmpty(jsonString)) {
                result = new Gson().fromJson(jsonString, type);
            }
        }
        return result;
    }

    public static <T> T getValue(Context context, String key, Class<T> clazz, T defaultValue, String prefName) {
        Object value = getValue(context, key, (Type) clazz, defaultValue, prefName);
        // Primitives.wrap lets clazz be a primitive type such as int.class, because the cast is
        // done with the boxed class. A null result falls back to defaultValue.
        return value != null ? Primitives.wrap(clazz).cast(value) : defaultValue;
    }

    public static <T> T getValue(Context context, String key, Class<T> clazz, T defaultValue) {
        return getValue(context, key, clazz, defaultValue, context.getPackageName());
    }
}
