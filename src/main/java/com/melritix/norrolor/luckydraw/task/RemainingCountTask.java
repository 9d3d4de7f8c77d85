/*
 * Requests a count for a draw by id and passes it to a listener as an int. The job is tagged with
 * this task's hashCode. Its answer arrives as a RedeemEvent, and the event's Result string is
 * parsed to produce the count.
 */
package com.melritix.norrolor.luckydraw.task;

import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.callbacks.Listeners;
import com.melritix.norrolor.luckydraw.event.RedeemEvent;
import com.melritix.norrolor.jobs.FetchByIdJob;
import de.greenrobot.event.EventBus;

public class RemainingCountTask extends EventSubscriber implements LuckyDrawCallbacks.RemainingCountCallback {
    private Listeners.IntListener callback;

    @Override
    public void fetchById(String drawId, Listeners.IntListener listener) {
        this.callback = listener;
        AppContext.getJobManager().addJob(new FetchByIdJob(drawId, hashCode()));
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RedeemEvent event) {
        if (event.getError() == null) {
            // Result must be a decimal string: "3" becomes 3, while a non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            callback.onValueLoaded(Integer.parseInt(event.getResult().Result));
        } else {
            callback.onError(event.getError());
        }
    }
}
