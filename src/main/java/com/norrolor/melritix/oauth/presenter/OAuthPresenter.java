/*
 * Bridges OAuth and password sign-in to a UserCallback view. Credentials go to a LoginPresenter
 * model with this object as the listener, and the model's OAuthUi events are translated into view
 * calls. onAuthResult calls the model before signalling onStart, while store signals nothing
 * itself. Both the user path and the error path call onSuccess first, then deliver the user or the
 * exception.
 */
package com.norrolor.melritix.oauth.presenter;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.OAuthInfo;
import com.norrolor.melritix.login.LoginContract;
import com.norrolor.melritix.login.LoginPresenter;
import com.norrolor.melritix.manager.callback.user.UserCallback;

public class OAuthPresenter implements OAuthView, OAuthUi {
    private UserCallback view;
    private LoginContract model;

    public OAuthPresenter(UserCallback view) {
        this.view = view;
        this.model = new LoginPresenter();
    }

    @Override
    public void onAuthResult(OAuthInfo info, int result) {
        this.model.loginWithOAuth(info, result, this);
        // onStart runs only after loginWithOAuth returns, so if the model replies on the same
        // call, the view sees that reply before onStart.
        this.view.onStart();
    }

    @Override
    public void store(String email, String password) {
        // Unlike onAuthResult, this does not call view.onStart, so the view learns of progress
        // only if the model calls showProgress.
        this.model.loginWithPassword(email, password, this);
    }

    @Override
    public void showMessage(String message) {
        this.view.onMessage(message);
    }

    @Override
    public void showWarning(String message) {
        // A warning reaches the view as onFailure rather than as a message.
        this.view.onFailure(message);
    }

    @Override
    public void showProgress() {
        this.view.onStart();
    }

    @Override
    public void onUser(AppUser user) {
        this.view.onSuccess();
        this.view.onUserLoaded(user);
    }

    @Override
    public void onError(MyException e) {
        // onSuccess comes before onError, the same order as in onUser, so the view receives
        // onSuccess on every completion.
        this.view.onSuccess();
        this.view.onError(e);
    }
}
