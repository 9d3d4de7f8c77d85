/*
 * Listener for user list work, bracketed by onStart and onFinish. It reports loaded users and
 * updated users separately.
 */
package com.norrolor.melritix.manager.callback.userlist;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;

public interface UserListCallback {
    void onStart();

    void onError(MyException myException);

    void onUserLoaded(AppUser appUser);

    void onSuccess();

    void onUserUpdated(AppUser appUser);

    void onFinish();
}
