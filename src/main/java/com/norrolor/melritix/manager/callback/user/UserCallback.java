/*
 * Listener for work on a single AppUser that declares no onFinish. It reports problems either as a
 * MyException or as failure text.
 */
package com.norrolor.melritix.manager.callback.user;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;

public interface UserCallback {
    void onStart();

    void onUserLoaded(AppUser appUser);

    void onError(MyException myException);

    void onMessage(String str);

    void onSuccess();

    void onFailure(String str);
}
