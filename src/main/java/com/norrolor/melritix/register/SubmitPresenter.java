/*
 * Submits a code to a verify model and reports the outcome to a country state view. submit calls
 * onStart first and passes a SubmitAdapter, which later reports success or error and then
 * onFinish. Callback's onSuccess and onFailure are passed on to the model.
 */
package com.norrolor.melritix.register;

import com.norrolor.melritix.manager.callback.country.CountryCallback;
import com.norrolor.melritix.verify.VerifyContracts;
import com.norrolor.melritix.verify.VerifyPresenter;

public class SubmitPresenter implements ViewContracts.SubmitView {
    RegisterListeners.SubmitListener listener;
    CountryCallback.CountryStateCallback view;
    private VerifyContracts.VerifyContract model;

    public SubmitPresenter(CountryCallback.CountryStateCallback view) {

        this.listener = new SubmitAdapter(this);
        this.view = view;
        this.model = new VerifyPresenter();
    }

    @Override
    public void submit(String code) {
        view.onStart();
        model.verify(code, listener);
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
