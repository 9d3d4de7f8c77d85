/*
 * Callbacks through which a session model reports a started session, a loaded or updated user, or
 * a failure.
 */
package com.norrolor.melritix.session2;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;

public interface SessionContract {
    void startSession();
    void onUserLoaded(AppUser user);
    void onLoadFailed(MyException exception);

    void onUserUpdated(AppUser user);
}
