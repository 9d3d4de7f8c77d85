/*
 * Wraps a single value string fixed at construction and exposed only through its getter.
 */
package com.norrolor.personal.shanchen.model;

public class ValueHolder {
    private String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
