/*
 * Pairs a count with a liked flag; both fields are public and mutable, so callers can update them
 * in place as well as read them.
 */
package com.norrolor.melritix.post.data;

/**
 * ToggleState class
 */

public class ToggleState {
    public int count;
    public boolean liked;

    public ToggleState(int count, boolean liked) {
        this.count = count;
        this.liked = liked;
    }

    public int getCount() {
        return count;
    }

    public boolean isLiked() {
        return liked;
    }
}
