/*
 * Fetches a wallet product in the background and delivers it, or an error, to a listener on the
 * main thread. fetchWalletProduct stores the listener and queues a job. Results arrive as bus
 * events, which reach this object only after onSuccess registers it and stop after onFailure
 * unregisters it.
 */
package com.melritix.norrolor.luckydraw.task;

import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.callbacks.Listeners;
import com.melritix.norrolor.luckydraw.event.WalletProductEvent;
import com.melritix.norrolor.jobs.FetchWalletProductJob;
import de.greenrobot.event.EventBus;

public class ClaimTask extends EventSubscriber implements LuckyDrawCallbacks.DrawResultCallback {
    private Listeners.WalletProductListener callback;

    @Override
    public void fetchWalletProduct(String productId, String sessionId, Listeners.WalletProductListener listener) {
        this.callback = listener;
        // The job gets no request code, so any wallet product event on the bus is treated as this
        // request's answer.
        AppContext.getJobManager().addJob(new FetchWalletProductJob(productId, sessionId));
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onEventMainThread(ErrorResult event) {
        super.onEventMainThread(event);
        // Error events can arrive before fetchWalletProduct has stored a listener, so they are
        // forwarded only when one exists.
        if (callback != null) {
            callback.onError(event.getError());
        }
    }

    public void onEventMainThread(WalletProductEvent event) {
        callback.onWalletProductLoaded(event.getWalletProduct());
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().unregister(this);
    }
}
