/*
 * Single entry point that starts a submit for an identifier string.
 */
package com.norrolor.melritix.submit.presenter;

public interface Submitter {
    void submit(String identifier);
}
