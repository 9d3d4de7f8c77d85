/*
 * Holds a total and a flag; both fields are public, so callers may change them directly as well as
 * read them through the getters.
 */
package com.norrolor.melritix.post.data;

public class ActionState {
    public int total;
    public boolean flagged;

    public ActionState(int total, boolean flagged) {
        this.total = total;
        this.flagged = flagged;
    }

    public int getTotal() {
        return total;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
