/*
 * Sends a value through a profile update job chosen by SignatureOption and tells a lookup listener
 * whether it succeeded. Registration happens before the job is queued. Whichever of UserHolder or
 * ErrorResult arrives first is reported and unregisters this presenter.
 */
package com.norrolor.melritix.verify;

import android.text.TextUtils;

import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.jobs2.UpdateProfileJob;
import com.norrolor.melritix.register.RegisterListeners;
import com.norrolor.melritix.state.SessionData;
import com.norrolor.melritix.usermodule.util.EventBusHelper;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;

public class DefaultValuePresenter extends EventSubscriber implements VerifyContracts.DefaultValueContract {

    private RegisterListeners.LookupListener view;

    @Override
    public void loadDefault(String value, RegisterListeners.LookupListener listener) {
        EventBusHelper.register(this);
        this.view = listener;
        // an empty value is sent as a placeholder token
        value = TextUtils.isEmpty(value) ? "AGMO_EMPTY_AGMO" : value;
        // SignatureOption picks which job constructor is used. Because of the substitution above,
        // a null or empty input still produces a request with a non-empty value.
        AppContext.getJobManager().addJob(new UpdateProfileJob(UpdateProfileJob.SignatureOption.DUMMY, value));
    }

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
