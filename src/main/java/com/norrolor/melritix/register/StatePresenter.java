/*
 * Sends a selected state id to an id-verifying model and reports the outcome to a country detail
 * view. selectState calls onStart before the request, and the StateAdapter later reports success
 * or error followed by onFinish. Callback's onSuccess and onFailure are forwarded to the model
 * unchanged.
 */
package com.norrolor.melritix.register;

import com.norrolor.melritix.manager.callback.country.CountryCallback;
import com.norrolor.melritix.verify.VerifyContracts;
import com.norrolor.melritix.verify.IdVerifyPresenter;

public class StatePresenter implements ViewContracts.StateView {
    RegisterListeners.StateListener listener;
    CountryCallback.CountryDetailCallback view;
    private VerifyContracts.IdVerifyContract model;

    public StatePresenter(CountryCallback.CountryDetailCallback view) {

        this.listener = new StateAdapter(this);
        this.view = view;
        this.model = new IdVerifyPresenter();
    }

    @Override
    public void selectState(int stateId) {
        view.onStart();
        model.verifyById(stateId, listener);
    }

    @Override
    public void onSuccess() {
        model.onSuccess();
    }

    @Override
    public void onFailure() {
        model.onFailure();
    }
}
