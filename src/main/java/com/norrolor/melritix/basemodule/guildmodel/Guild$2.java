package com.norrolor.melritix.basemodule.guildmodel;

import com.google.b.c.a_2;

import java.util.ArrayList;

/**
 * Guild.toList takes its ArrayList<Guild> type from getType() here.
 */
final class Guild$2 extends a_2<ArrayList<Guild>> {

    Guild$2() {
    }
}
