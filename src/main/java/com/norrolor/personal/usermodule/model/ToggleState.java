/*
 * Wraps one boolean, and the constructor always replaces the field's default of true.
 */
package com.norrolor.personal.usermodule.model;

public class ToggleState {
    private boolean active = true;

    public ToggleState(boolean active) {
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }
}
