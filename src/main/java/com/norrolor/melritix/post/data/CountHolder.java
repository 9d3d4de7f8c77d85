/*
 * Wraps a single public int count, which is 0 until something assigns it.
 */
package com.norrolor.melritix.post.data;

/**
 * CountHolder class
 */

public class CountHolder {
    public int count;


    public int getCount() {
        return count;
    }
}
