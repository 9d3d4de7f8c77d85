/*
 * Holds one integer count, which only the constructor sets.
 */
package com.norrolor.personal.usermodule.model;

public class Counter {
    private int count;

    public Counter(int count) {
        this.count = count;
    }
}
