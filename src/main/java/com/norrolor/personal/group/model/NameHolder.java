/*
 * Keeps a name string given at construction and returns it from getName.
 */
package com.norrolor.personal.group.model;

public class NameHolder {

    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
