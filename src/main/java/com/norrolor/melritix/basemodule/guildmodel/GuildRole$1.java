package com.norrolor.melritix.basemodule.guildmodel;

import com.google.b.c.a_2;

import java.util.ArrayList;

/**
 * GuildRole.deserilizeList takes its ArrayList<GuildRole> type from getType() here.
 */
final class GuildRole$1 extends a_2<ArrayList<GuildRole>> {

    GuildRole$1() {
    }
}
