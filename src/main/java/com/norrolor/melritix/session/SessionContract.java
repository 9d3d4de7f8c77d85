package com.norrolor.melritix.session;

import com.norrolor.melritix.account.ui.session.SessionView;

/**
 * Session start-up and display of the cached user.
 */
public interface SessionContract {
    void start(SessionView view);

    void showData(SessionView view);
}
