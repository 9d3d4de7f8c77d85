package com.norrolor.melritix.basemodule.guildmodel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Guild.toList takes its ArrayList<Guild> type from getType() here.
 */
final class Guild$2 extends TypeToken<ArrayList<Guild>> {

    Guild$2() {
    }
}
