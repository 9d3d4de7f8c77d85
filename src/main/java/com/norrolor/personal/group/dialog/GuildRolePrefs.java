/*
 * Stores a guild role string under "guild_role" in the default shared preferences. apply() updates
 * the in-memory preferences at once and writes to disk in the background.
 */
package com.norrolor.personal.group.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GuildRolePrefs {

    public static void saveGuildRole(Context context, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("guild_role", value);
        editor.apply();
    }

}
