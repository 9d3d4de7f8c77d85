/*
 * Keeps the guild settings list in a static cache backed by the "guild_setting" preference JSON.
 * getSettings loads from preferences on first use, setSettings parses new JSON into the cache and
 * then persists it, and getSettingValue finds one value by setting id.
 */
package com.norrolor.personal.group.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norrolor.melritix.basemodule.guildmodel.GuildSetting;
import com.google.gson.Gson;

import java.util.ArrayList;

public class GuildSettingStore {

    /**
     * Shared by all callers in the process; while it stays null, each getSettings call tries the
     * preference load again.
     */
    private static ArrayList<GuildSetting> cachedSettings;

    public static ArrayList<GuildSetting> getSettings(Context context) {
        if (context != null) {
            // A null context is passed on as is; readSettingsJson then yields "" and the cache
            // stays null.
            context = context.getApplicationContext();
        }
        if (cachedSettings == null) {
            cachedSettings = loadSettingsFromPrefs(context);
        }
        return cachedSettings;
    }

    public static void setSettings(Context context, String value) {
        Gson gson = new Gson();
        // The cache is replaced before the write, so later getSettings calls see the new list
        // without reading preferences.
        cachedSettings = (ArrayList<GuildSetting>) gson.fromJson(value, new GuildSettingListType().getType());
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("guild_setting", value);
        editor.apply();
    }

    private static ArrayList<GuildSetting> loadSettingsFromPrefs(Context context) {
        Gson gson = new Gson();
        String json = readSettingsJson(context);
        return (ArrayList<GuildSetting>) gson.fromJson(json, new GuildSettingListTypeToken().getType());
    }

    private static String readSettingsJson(Context context) {
        if (context != null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            return pref.getString("guild_setting", "");
        } else {
            return "";
        }
    }

    public static String getLeaveGroupValue(Context context) {
        return getSettingValue(context, GuildSetting.Type.LEAVEGROUP);
    }

    public static String getSettingValue(Context context, GuildSetting.Type settingType) {
        ArrayList<GuildSetting> guildSettingList = getSettings(context);
        // Null while no Group/Settings answer is stored: then no setting matches.
        for (GuildSetting setting : guildSettingList != null ? guildSettingList : new ArrayList<GuildSetting>()) {
            if (setting.getSettingId() == settingType.value()) {
                return setting.getValue();
            }
        }
        // Also returned when no list is stored, so a missing setting and an empty value look the
        // same to callers.
        return "";
    }

}
