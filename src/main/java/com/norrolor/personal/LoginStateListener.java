package com.norrolor.personal;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.manager.callback.userlist.UserListCallback;
import com.norrolor.personal.util.UserDataManager;

class LoginStateListener implements UserListCallback {
    final SplashActivity activity;

    LoginStateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(AppUser appUser) {

    }

    @Override
    public void onSessionReady() {
        UserDataManager.syncCurrentUser();
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onUserUpdated(AppUser appUser) {

    }

    @Override
    public void onError(MyException exception) {

    }
}
