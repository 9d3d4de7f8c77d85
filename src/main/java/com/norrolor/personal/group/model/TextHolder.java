package com.norrolor.personal.group.model;

// Holds a string of text.

public class TextHolder {

    private String text;

    /**
     * Stores the string as given, with no null or empty check.
     */
    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
