/*
 * Declares the two login entry points, each reporting progress and results through the OAuthUi
 * callback it is given.
 */
package com.norrolor.melritix.login;

import com.norrolor.melritix.oauth.presenter.OAuthUi;
import com.norrolor.melritix.basemodule.model.OAuthInfo;

public interface LoginContract {
    void loginWithPassword(String email, String password, OAuthUi callback);

    void loginWithOAuth(OAuthInfo info, int provider, OAuthUi uiCallback);
}
