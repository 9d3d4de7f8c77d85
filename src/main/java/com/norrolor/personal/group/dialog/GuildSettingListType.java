/*
 * Gson type token for reading a JSON array into an ArrayList of GuildSetting.
 */
package com.norrolor.personal.group.dialog;

import com.norrolor.melritix.basemodule.guildmodel.GuildSetting;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class GuildSettingListType extends TypeToken<ArrayList<GuildSetting>> {
}
