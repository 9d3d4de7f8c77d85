/*
 * Entry points for starting sign-in, either from an OAuth result or from an email and password.
 */
package com.norrolor.melritix.oauth.presenter;

import com.norrolor.melritix.basemodule.model.OAuthInfo;

public interface OAuthView {
    void onAuthResult(OAuthInfo info, int result);
    void store(String email, String password);
}
