package com.norrolor.melritix.basemodule.guildmodel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Guild.deserilizeList takes its ArrayList<Guild> type from getType() here.
 */
final class Guild$1 extends TypeToken<ArrayList<Guild>> {

    Guild$1() {
    }
}
