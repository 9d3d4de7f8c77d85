/*
 * Loads a draw summary through a background job tagged with this task's hashCode and hands it to a
 * listener. Both handlers compare that tag with the code carried by incoming events, so summaries
 * and errors raised for other requests on the shared bus are ignored. Events are received only
 * between onSuccess and onFailure.
 */
package com.melritix.norrolor.luckydraw.task;

import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.callbacks.Listeners;
import com.melritix.norrolor.luckydraw.event.SummaryEvent;
import com.melritix.norrolor.jobs.FetchLuckyDrawSummaryJob;
import de.greenrobot.event.EventBus;

public class ToolCountTask extends EventSubscriber implements LuckyDrawCallbacks.ToolCountCallback {
    private Listeners.SummaryListener callback;

    @Override
    public void fetchSummary(String drawId, Listeners.SummaryListener listener) {
        this.callback = listener;
        AppContext.getJobManager().addJob(new FetchLuckyDrawSummaryJob(drawId, hashCode()));
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onEventMainThread(ErrorResult event) {
        super.onEventMainThread(event);
        // Only react to events raised for this subscriber's own request
        if (event.getCode() == hashCode()) {
            callback.onError(event.getError());
        }
    }

    public void onEventMainThread(SummaryEvent event) {
        // The event's count holds the request code: for a task whose hashCode is 42, only events
        // built with 42 are forwarded.
        if (event.getCount() == hashCode()) {
            callback.onSummaryLoaded(event.getSummary());
        }
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().unregister(this);
    }
}
