/*
 * Logs a user in by queuing a background job and listening on the default EventBus for the
 * outcome. Each entry point stores the UI callback, registers this presenter and then queues a
 * job. The first UserSession or ErrorResult event delivered on the main thread is passed to the
 * callback and ends the subscription. Both flows share the callback field, so a second call made
 * before a result arrives replaces the callback that result will reach.
 */
package com.norrolor.melritix.login;

import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.account.R;
import com.norrolor.melritix.jobs2.OAuthLoginJob;
import com.norrolor.melritix.jobs2.SignUpJob;
import com.norrolor.melritix.oauth.presenter.OAuthUi;
import com.norrolor.melritix.state.SessionData;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.OAuthInfo;

public class LoginPresenter implements LoginContract {


    /**
     * Set by each public method before anything else uses it, and read by the validation step and
     * the event handlers.
     */
    private OAuthUi callback;

    @Override
    public void loginWithPassword(String email, String password, OAuthUi callback) {
        this.callback = callback;
        if (validateInput(email, password)) {
            submitLogin(email, password);
        }
    }

    @Override
    public void loginWithOAuth(OAuthInfo info, int provider, OAuthUi callback) {
        this.callback = callback;
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        AppContext.getJobManager().addJob(new OAuthLoginJob(hashCode(), provider, info));
    }

    private boolean validateInput(String email, String password) {
        boolean result = true;
        // Both checks run even when the first one fails, so an empty email and an empty password
        // each produce their own message. Null arguments would throw on trim.
        if (TextUtils.isEmpty(email.trim())) {
            result = false;
            callback.showMessage(AppContext.getContext().getString(R.string.empty));
        }
        if (TextUtils.isEmpty(password.trim())) {
            result = false;
            callback.showWarning(AppContext.getContext().getString(R.string.empty));
        }
        return result;
    }

    private void submitLogin(String email, String password) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        callback.showProgress();
        AppContext.getJobManager().addJob(new SignUpJob(email, password));
    }

    public void onEventMainThread(SessionData.UserSession session) {
        callback.onUser(session.user());
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ErrorResult errorResult) {
        callback.onError(errorResult.getError());
        EventBus.getDefault().unregister(this);
    }

}
