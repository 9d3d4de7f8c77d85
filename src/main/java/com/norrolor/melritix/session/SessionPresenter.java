/*
 * Refreshes the session through a queued job and reports the result to a view, or shows the cached
 * user directly. start registers on the default EventBus before queuing the job. Whichever of the
 * done, user or error events arrives first reaches the view and unregisters the presenter.
 */
package com.norrolor.melritix.session;

import de.greenrobot.event.EventBus;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.jobs2.RefreshTokenJob;
import com.norrolor.melritix.state.SessionData;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.basemodule.event.ErrorResult;

public class SessionPresenter implements SessionContract {


    private com.norrolor.melritix.session2.SessionContract view;

    @Override
    public void start(com.norrolor.melritix.session2.SessionContract view) {
        this.view = view;
        // The check stops a second registration when start is called again before a result
        // arrives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppContext.getJobManager().addJob(new RefreshTokenJob());
    }

    @Override
    public void showData(com.norrolor.melritix.session2.SessionContract view) {
        this.view = view;
        // Reads the stored user synchronously, with no bus registration and no job.
        view.onUserUpdated(UserCache.getUser(AppContext.getContext()));
    }


    public void onEventMainThread(SessionData.DoneMarker marker) {
        view.startSession();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(SessionData.CurrentUserHolder holder) {
        view.onUserLoaded(holder.user());
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ErrorResult error) {
        view.onLoadFailed(error.getError());
        EventBus.getDefault().unregister(this);
    }
}
