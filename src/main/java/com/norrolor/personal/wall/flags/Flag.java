/*
 * Holds one boolean that is set at construction and can only be read.
 */
package com.norrolor.personal.wall.flags;

public class Flag {

    private boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
