/*
 * Queues one AppInfoJob per forward call and passes its result to the caller's callback on the
 * main thread. The presenter's own hashCode serves as the request id, so it acts only on events
 * carrying that id and unregisters after the first match.
 */
package com.norrolor.melritix.presenter;

import com.norrolor.melritix.appmodule.AppModule;
import com.norrolor.melritix.callback.AppLoadCallbacks;
import com.norrolor.melritix.event.AppLoadedEvent;
import com.norrolor.melritix.job.AppInfoJob;
import com.norrolor.melritix.support.EventBusHelper;
import com.norrolor.melritix.basemodule.event.ErrorResult;

public class AppLoadPresenter extends ErrorResult implements AppLoadRelay.AppLoadForwarder {

    private AppLoadCallbacks.AppLoadCallback listener;


    @Override
    public void forward(final AppLoadCallbacks.AppLoadCallback callback) {
        // Registering before queueing the job means a fast result cannot be posted before this
        // subscriber is listening.
        EventBusHelper.register(this);
        listener = callback;
        // When assertions are off and AppModule was never initialized, this is null, so no job is
        // queued.
        if(AppModule.getJobManager() != null) {
            AppModule.getJobManager().addJob(new AppInfoJob(hashCode()));
        }
    }

    public void onEventMainThread(AppLoadedEvent event) {
        if (event.getRequestId() == hashCode()) {
            if (listener != null) {
                listener.onAppLoaded(event.getApp());
            }
            EventBusHelper.unregister(this);
        }
    }

    public void onEventMainThread(ErrorResult errorMessage) {
        if (errorMessage.getCode() == hashCode()) {
            if (listener != null) {
                listener.onError(errorMessage.getError());
            }
            EventBusHelper.unregister(this);
        }
    }

}
