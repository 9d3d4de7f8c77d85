/*
 * Wraps one emoji name, which the emoji grid posts as an event.
 */
package com.norrolor.personal.comment.model;

public class EmojiName {

    private String value;

    public EmojiName(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

}
