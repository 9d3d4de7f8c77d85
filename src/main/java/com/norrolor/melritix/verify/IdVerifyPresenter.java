/*
 * Submits an integer selection through a profile update job chosen by GenderOption and reports the
 * outcome to a state listener. The listener is stored and the presenter registered before the job
 * is queued, so a result has somewhere to go. The first UserHolder or ErrorResult event ends the
 * subscription.
 */
package com.norrolor.melritix.verify;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.jobs2.UpdateProfileJob;
import com.norrolor.melritix.register.RegisterListeners;
import com.norrolor.melritix.state.SessionData;
import com.norrolor.melritix.usermodule.util.EventBusHelper;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;

public class IdVerifyPresenter extends EventSubscriber implements VerifyContracts.IdVerifyContract {


    private RegisterListeners.StateListener view;

    @Override
    public void verifyById(int selection, RegisterListeners.StateListener callback) {
        this.view = callback;
        EventBusHelper.register(this);
        AppContext.getJobManager().addJob(new UpdateProfileJob(UpdateProfileJob.GenderOption.DUMMY, selection));
    }

    /**
     * Left empty because the bus subscription is managed by verifyById and the two handlers.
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
