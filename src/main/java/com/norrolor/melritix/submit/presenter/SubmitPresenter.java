/*
 * Runs a password-reset request for an identifier and reports its outcome to a StringCallback
 * view. submit signals onStart and passes this object to PasswordResetPresenterImpl as the
 * callback. Each outcome then calls onFinish before delivering the error, the message or the
 * success.
 */
package com.norrolor.melritix.submit.presenter;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.ui.password.PasswordResetPresenter;
import com.norrolor.melritix.ui.password.PasswordResetPresenterImpl;
import com.norrolor.melritix.manager.callback.text.StringCallback;

public class SubmitPresenter implements Submitter, SubmitCallback {
    private StringCallback view;
    private PasswordResetPresenter model;

    public SubmitPresenter(StringCallback view) {
        this.view = view;
        this.model = new PasswordResetPresenterImpl();
    }

    @Override
    public void submit(String identifier) {
        // onStart comes before the request, so the view is already started even if the model
        // answers during the call.
        this.view.onStart();
        this.model.requestPasswordReset(identifier, this);
    }

    @Override
    public void onError(MyException e) {
        this.view.onFinish();
        this.view.onError(e);
    }

    @Override
    public void onMessage(String message) {
        this.view.onFinish();
        this.view.onResult(message);
    }

    @Override
    public void onComplete() {
        this.view.onFinish();
        this.view.onSuccess();
    }
}
