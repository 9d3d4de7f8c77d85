/*
 * Single-method contract for receiving OAuth details with an integer request code.
 */
package com.norrolor.melritix.oauth.callback;

import com.norrolor.melritix.basemodule.model.OAuthInfo;

public interface OAuthCallback {
    void onAuthResult(OAuthInfo info, int requestCode);
}
