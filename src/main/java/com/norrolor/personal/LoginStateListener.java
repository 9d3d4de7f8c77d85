/*
 * Callback for the SessionPresenter that SplashActivity loads when no user access token is stored.
 * Only onSuccess acts, asking UserDataManager to sync the current user. The start, finish, error,
 * user-loaded and user-updated callbacks are ignored, so a failed load changes nothing here.
 */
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
    public void onUserLoaded(AppUser appUser) {

    }

    @Override
    public void onSuccess() {
        UserDataManager.syncCurrentUser();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onUserUpdated(AppUser appUser) {

    }

    @Override
    public void onError(MyException exception) {

    }
}
