/*
 * Submits a name, phone, address and key through a background job and tells a listener whether the
 * submission worked. The answer comes back as an ErrorEvent on the main thread while this task is
 * registered: a null error calls onSuccess and any other value calls onError.
 */
package com.melritix.norrolor.luckydraw.task;

import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.callbacks.Listeners;
import com.melritix.norrolor.luckydraw.event.ErrorEvent;
import com.melritix.norrolor.jobs.SubmitAddressJob;
import de.greenrobot.event.EventBus;

public class RedeemTask extends EventSubscriber implements LuckyDrawCallbacks.RedeemCallback {
    private Listeners.SuccessListener callback;

    @Override
    public void submitAddress(String name, String phone, String address, String key, Listeners.SuccessListener listener) {
        this.callback = listener;
        // The listener is stored before the job is queued, so it is already in place when the
        // job's event arrives.
        AppContext.getJobManager().addJob(new SubmitAddressJob(name, phone, address, key));
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ErrorEvent event) {
        if (event.getError() == null) {
            callback.onSuccess();
        } else {
            callback.onError(event.getError());
        }
    }
}
