package com.norrolor.melritix.basemodule.emoji;

import com.google.b.c.a_2;

import java.util.List;

/**
 * Emoji.toList takes its List<Emoji> type from getType() here.
 */
final class Emoji$1 extends a_2<List<Emoji>> {

    Emoji$1() {
    }
}
