/*
 * Fetches a result for a draw and reports it to a listener as an integer. fetchResult stores the
 * listener and queues the job. ResultEvents are then received on the main thread while this task
 * is registered through onSuccess, and onFailure stops delivery.
 */
package com.melritix.norrolor.luckydraw.task;

import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.callbacks.Listeners;
import com.melritix.norrolor.luckydraw.event.ResultEvent;
import com.melritix.norrolor.jobs.FetchResultJob;
import de.greenrobot.event.EventBus;

public class SummaryTask extends EventSubscriber implements LuckyDrawCallbacks.SummaryCallback {
    private Listeners.IntListener callback;

    @Override
    public void fetchResult(String drawId, Listeners.IntListener listener) {
        this.callback = listener;
        AppContext.getJobManager().addJob(new FetchResultJob(drawId));
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(ResultEvent event) {
        // Only a null error selects this branch; the Result string is then parsed, so "12" is
        // delivered as 12.
        if (event.getError() == null) {
            callback.onValueLoaded(Integer.parseInt(event.getResult().Result));
        } else {
            callback.onError(event.getError());
        }
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().unregister(this);
    }
}
