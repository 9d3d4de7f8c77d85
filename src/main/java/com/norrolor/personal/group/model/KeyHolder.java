/*
 * Stores one key string, set at construction, in a private field.
 */
package com.norrolor.personal.group.model;

public class KeyHolder {

    private String key;

    public KeyHolder(String key) {
        this.key = key;
    }
}
