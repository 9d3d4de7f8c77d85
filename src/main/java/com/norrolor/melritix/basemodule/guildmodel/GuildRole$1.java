package com.norrolor.melritix.basemodule.guildmodel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * GuildRole.deserilizeList takes its ArrayList<GuildRole> type from getType() here.
 */
final class GuildRole$1 extends TypeToken<ArrayList<GuildRole>> {

    GuildRole$1() {
    }
}
