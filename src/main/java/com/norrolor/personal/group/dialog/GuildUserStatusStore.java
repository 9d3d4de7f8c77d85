/*
 * Caches the user's guild status, parsed with Gson from the "guild_user_status" preference, in a
 * static field and answers membership questions from it. getUserStatus loads lazily,
 * saveUserStatus only writes the preference, and clearUserStatus drops both the cache and the key.
 * The query methods all go through getUserStatus, and the group checks look only at the first
 * group in the list.
 */
package com.norrolor.personal.group.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.basemodule.guildmodel.GuildUserStatus;
import com.google.gson.Gson;

public class GuildUserStatusStore {

    private static GuildUserStatus cachedStatus;

    /**
     * Requires a non-null context, since getApplicationContext is called on it before anything
     * else.
     */
    public static GuildUserStatus getUserStatus(Context context) {
        context = context.getApplicationContext();
        if (cachedStatus == null) {
            cachedStatus = readUserStatus(context);
        }
        return cachedStatus;
    }

    /**
     * After this, the next getUserStatus reads the removed key as "" and the cache stays null
     * until a status is saved.
     */
    public static void clearUserStatus(Context context) {
        cachedStatus = null;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("guild_user_status");
        editor.apply();
        editor.commit();
    }

    /**
     * Leaves cachedStatus as it is, so a status already cached is still what getUserStatus returns
     * after this write.
     */
    public static void saveUserStatus(Context context, String value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("guild_user_status", value);
        editor.apply();
        editor.commit();
    }

    private static GuildUserStatus readUserStatus(Context context) {
        Gson gson = new Gson();
        String json = readUserStatusJson(context);
        return gson.fromJson(json, GuildUserStatus.class);
    }

    private static String readUserStatusJson(Context context) {
        if (context != null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            return pref.getString("guild_user_status", "");
        } else {
            return "";
        }
    }

    public static boolean isGroupAdmin(Context context, Guild guild) {
        if (getUserStatus(context) != null) {
            GuildUserStatus status = getUserStatus(context);
            // isHasGroupList guards the get(0) below; only the first group is compared, so flags
            // on later groups are ignored.
            if (status.isHasGroupList()) {
                if (status.getGroupList().get(0).getGroupId().equals(guild.getGroupId())) {
                    return status.getGroupList().get(0).IsGroupAdmin;
                }
            }
        }
        return false;
    }

    public static boolean isCurrentGroup(Context context, Guild guild) {
        if (getUserStatus(context) != null) {
            GuildUserStatus status = getUserStatus(context);
            if (status.isHasGroupList()) {
                return status.getGroupList().get(0).getGroupId().equals(guild.getGroupId());
            }
        }
        return false;
    }

    public static boolean hasStatus(Context context, GuildUserStatus.Status hasStatus) {
        if (getUserStatus(context) != null) {
            GuildUserStatus status = getUserStatus(context);
            // For example, a stored MEMBER_PENDING status asked about MEMBER_PENDING gives true,
            // while a null stored status gives false for every argument.
            if (status.getStatus() != null && status.getStatus() == hasStatus) {
                return true;
            }
        }
        return false;
    }

    public static boolean isActiveMember(Context context) {
        boolean isActive = false;
        if (getUserStatus(context) != null) {
            // A status object whose getStatus() is null passes all three checks and counts as
            // active, but with no stored status at all the result is false.
            if (!hasStatus(context, GuildUserStatus.Status.ADMIN_PENDING) && !hasStatus(context, GuildUserStatus.Status.MEMBER_NOT_JOIN) &&
                    !hasStatus(context, GuildUserStatus.Status.MEMBER_PENDING)) {
                isActive = true;
            } else {
                isActive = false;
            }
        }
        return isActive;
    }
}
