/*
 * Starts a draw through a background job and reports the loaded draw, or its error, to a listener
 * on the main thread. The listener is stored before the job is queued. DrawEvents reach the
 * handler only while this task is registered, which is between onSuccess and onFailure.
 */
package com.melritix.norrolor.luckydraw.task;

import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.callbacks.Listeners;
import com.melritix.norrolor.luckydraw.event.DrawEvent;
import com.melritix.norrolor.jobs.FetchLuckyDrawJob;
import de.greenrobot.event.EventBus;

public class DrawTask extends EventSubscriber implements LuckyDrawCallbacks.DrawCallback {
    private Listeners.LuckyDrawListener callback;

    @Override
    public void startDraw(String drawId, String type, Listeners.LuckyDrawListener listener) {
        this.callback = listener;
        AppContext.getJobManager().addJob(new FetchLuckyDrawJob(drawId, type, hashCode()));
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DrawEvent event) {
        // A null error selects the success branch, which forwards the draw; otherwise only the
        // error is passed on.
        if (event.getError() == null) {
            callback.onLuckyDrawLoaded(event.getLuckyDraw());
        } else {
            callback.onError(event.getError());
        }
    }
}
