/*
 * Queues a password change job for a user name and id and relays the outcome to a
 * RegisterCallback. attach stores the callback, signals onStart and registers on the default
 * EventBus. Any of five event types then reaches the matching callback method and unregisters the
 * presenter, so only the first of them is delivered.
 */
package com.norrolor.melritix.verify;

import de.greenrobot.event.EventBus;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.jobs2.ChangePasswordJob;
import com.norrolor.melritix.register.RegisterCallback;
import com.norrolor.melritix.state.SessionData;
import com.norrolor.melritix.basemodule.event.ErrorResult;

public class VerifyActionPresenter implements VerifyActionContract {

    private RegisterCallback view;

    @Override
    public void requestVerify(String id, String userName, RegisterCallback callback) {
        this.attach(callback);
        AppContext.getJobManager().addJob(new ChangePasswordJob(userName, id, false));

    }

    private void attach(RegisterCallback callback) {
        this.view = callback;
        // onStart is called before registration, so the callback sees the start before any result.
        this.view.onStart();
        // Guards against a second registration, which the default EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void onEventMainThread(SessionData.UserHolder holder) {
        this.view.onUserRegistered(holder.user());
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(SessionData.CountryListHolder holder) {
        this.view.onCountriesLoaded(holder.countries());
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(SessionData.StateListHolder holder) {
        this.view.onStatesLoaded(holder.states());
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ErrorResult errorResult) {
        this.view.onError(errorResult.getError());
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(SessionData.LoadingMarker marker) {
        this.view.onComplete();
        EventBus.getDefault().unregister(this);
    }
}
