/*
 * Declares starting a session refresh and showing cached user data, each aimed at a view.
 */
package com.norrolor.melritix.session;

public interface SessionContract {
    void start(com.norrolor.melritix.session2.SessionContract view);

    void showData(com.norrolor.melritix.session2.SessionContract view);
}
