/*
 * Bridges a user list view and a session model, passing itself to the model so results come back
 * through SessionContract. load shows progress with onStart before model.start, while refresh
 * calls showData without it. Finishing differs per event: startSession and onLoadFailed finish
 * after reporting, onUserLoaded finishes before delivering the user, and onUserUpdated never calls
 * onFinish.
 */
package com.norrolor.melritix.session2;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.manager.callback.userlist.UserListCallback;

public class SessionPresenter implements SessionContract, SessionControl {

    private UserListCallback view;
    private com.norrolor.melritix.session.SessionContract model;
    public SessionPresenter(UserListCallback view) {
        this.view = view;
        this.model = new com.norrolor.melritix.session.SessionPresenter();
    }


    @Override
    public void refresh() {
        model.showData(this);
    }

    @Override
    public void load() {
        view.onStart();
        model.start(this);
    }

    @Override
    public void startSession() {
        view.onSuccess();
        view.onFinish();
    }

    @Override
    public void onUserLoaded(AppUser user) {
        view.onFinish();
        view.onUserLoaded(user);
    }

    @Override
    public void onUserUpdated(AppUser user) {
        view.onUserUpdated(user);
    }

    @Override
    public void onLoadFailed(MyException e) {
        view.onError(e);
        view.onFinish();
    }
}
