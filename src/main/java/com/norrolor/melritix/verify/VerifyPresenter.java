/*
 * Sends an image path through a profile update job chosen by DobOption and reports the outcome to
 * a submit listener. The listener is stored and the presenter registered through EventBusHelper
 * before the job is queued. The first UserHolder or ErrorResult delivered afterwards is reported
 * and ends the subscription.
 */
package com.norrolor.melritix.verify;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.jobs2.UpdateProfileJob;
import com.norrolor.melritix.register.RegisterListeners;
import com.norrolor.melritix.state.SessionData;
import com.norrolor.melritix.usermodule.util.EventBusHelper;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;

public class VerifyPresenter extends EventSubscriber implements VerifyContracts.VerifyContract {


    private RegisterListeners.SubmitListener view;

    @Override
    public void verify(String imagePath, RegisterListeners.SubmitListener callback) {
        this.view = callback;
        EventBusHelper.register(this);
        AppContext.getJobManager().addJob(new UpdateProfileJob(UpdateProfileJob.DobOption.DUMMY, imagePath));
    }

    /**
     * Left empty because the subscription is tied to verify and the result handlers.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onEventMainThread(ErrorResult errorResult) {
        super.onEventMainThread(errorResult);
        view.onError(errorResult.getError());
        EventBusHelper.unregister(this);
    }

    public void onEventMainThread(SessionData.UserHolder user) {
        view.onSuccess();
        EventBusHelper.unregister(this);
    }
}
