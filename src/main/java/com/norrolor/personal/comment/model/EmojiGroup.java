/*
 * Pairs a list of emojis with a page number; only the list has a getter.
 */
package com.norrolor.personal.comment.model;

import com.norrolor.melritix.basemodule.emoji.Emoji;

import java.util.List;

public class EmojiGroup {

    private List<Emoji> emojis;
    private int page;

    public EmojiGroup(List<Emoji> emojis, int page) {
        this.emojis = emojis;
        this.page = page;
    }

    public List<Emoji> getEmojis() {
        return this.emojis;
    }

}
