package com.norrolor.callback;

/**
 * Signals that an operation finished, carrying no result or error.
 */
public interface VoidCallback {
    void onComplete();
}
