/*
 * Wraps one boolean that the constructor sets and getEnabled reads back.
 */
package com.norrolor.personal.usermodule.model;

public class Flag {
    private boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
