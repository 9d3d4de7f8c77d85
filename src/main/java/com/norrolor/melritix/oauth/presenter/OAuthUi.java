/*
 * Events a login model reports back: messages, warnings, progress, a signed-in user, or an error.
 */
package com.norrolor.melritix.oauth.presenter;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;

public interface OAuthUi {
    void showMessage(String message);
    void showWarning(String message);
    void showProgress();
    void onUser(AppUser user);
    void onError(MyException e);
}
