/*
 * Sends a code through a profile update job and reports success or error to a code listener.
 * checkCode registers through EventBusHelper before queuing the job. The first UserHolder or
 * ErrorResult event delivered afterwards is passed on and ends the subscription, with no check of
 * which request produced it.
 */
package com.norrolor.melritix.verify;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.jobs2.UpdateProfileJob;
import com.norrolor.melritix.register.RegisterListeners;
import com.norrolor.melritix.state.SessionData;
import com.norrolor.melritix.usermodule.util.EventBusHelper;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;

public class CodePresenter extends EventSubscriber implements VerifyContracts.CodeContract {


    private RegisterListeners.CodeListener view;

    @Override
    public void checkCode(String code, RegisterListeners.CodeListener view) {
        EventBusHelper.register(this);
        this.view = view;
        AppContext.getJobManager().addJob(new UpdateProfileJob(code, code));
    }

    /**
     * Left empty because registration is handled in checkCode and in the two handlers.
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
