/*
 * Same token type, used when loading settings from preferences; setSettings uses the twin class.
 */
package com.norrolor.personal.group.dialog;

import com.norrolor.melritix.basemodule.guildmodel.GuildSetting;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class GuildSettingListTypeToken extends TypeToken<ArrayList<GuildSetting>> {
}
