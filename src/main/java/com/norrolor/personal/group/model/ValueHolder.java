package com.norrolor.personal.group.model;

// Holds either a text or a count value.
public class ValueHolder {

    private String text;
    private int count;

    /**
     * count stays 0 here; the int constructor leaves text null.
     */
    public ValueHolder(String text) {
        this.text = text;
    }
    public ValueHolder(int count){
        this.count = count;
    }

    /**
     * Leaves text null and count 0.
     */
    public ValueHolder() {
    }
}
