/*
 * Uploads an image identified by code and reports the outcome to a confirm listener.
 * ResultContract does not extend Callback, and this class overrides no onSuccess or onFailure. It
 * registers in showResult and unregisters on the first ReadyMarker or ErrorResult.
 */
package com.norrolor.melritix.verify;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.jobs2.UploadImageJob;
import com.norrolor.melritix.register.RegisterListeners;
import com.norrolor.melritix.state.SessionData;
import com.norrolor.melritix.usermodule.util.EventBusHelper;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;

public class ResultPresenter extends EventSubscriber implements VerifyContracts.ResultContract {


    private RegisterListeners.ConfirmListener view;

    @Override
    public void showResult(String code, RegisterListeners.ConfirmListener view) {
        EventBusHelper.register(this);
        AppContext.getJobManager().addJob(new UploadImageJob(code));
        this.view = view;
    }

    @Override
    public void onEventMainThread(ErrorResult errorResult) {
        super.onEventMainThread(errorResult);
        view.onError(errorResult.getError());
        EventBusHelper.unregister(this);
    }

    /**
     * Success is signalled by a ReadyMarker here, not by the UserHolder the profile update
     * presenters wait for.
     */
    public void onEventMainThread(SessionData.ReadyMarker marker) {
        view.onSuccess();
        EventBusHelper.unregister(this);
    }
}
