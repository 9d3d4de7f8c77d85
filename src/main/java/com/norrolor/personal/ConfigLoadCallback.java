/*
 * Receives the result of the about-me config request started in SplashActivity.loadAppConfig. Only
 * the onFailure path acts: it clears the session's stored user and then stores the delivered
 * AboutMe object, while onSuccess does nothing.
 */
package com.norrolor.personal;

import com.norrolor.android.ResponseListener;
import com.norrolor.android.UserSession;
import com.norrolor.melritix.basemodule.model.AboutMe;

class ConfigLoadCallback implements ResponseListener<AboutMe> {
    final SplashActivity activity;

    ConfigLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, AboutMe user) {
        UserSession.clearUser();
        UserSession.setUser(activity, user);
    }

    @Override
    public void onSuccess(Exception e, AboutMe user) {

    }
}
