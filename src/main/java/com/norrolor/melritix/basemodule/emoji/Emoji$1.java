package com.norrolor.melritix.basemodule.emoji;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Emoji.toList takes its List<Emoji> type from getType() here.
 */
final class Emoji$1 extends TypeToken<List<Emoji>> {

    Emoji$1() {
    }
}
