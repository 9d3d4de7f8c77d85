package com.norrolor.personal;

import com.norrolor.android.ResponseListener;
import com.norrolor.android.UserSession;
import com.norrolor.melritix.basemodule.personalmodel.User;

class ConfigLoadCallback implements ResponseListener<User> {
    final SplashActivity activity;

    ConfigLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Exception e, User user) {
        UserSession.clearUser();
        UserSession.setUser(activity, user);
    }

    @Override
    public void onCacheResult(Exception e, User user) {

    }
}
