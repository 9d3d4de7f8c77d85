/*
 * Requests a TAC by id and type through a TacPresenter model and returns the result to a
 * TacDetailCallback view through TacUpdateRelay. update issues the request before calling
 * view.onStart, so a reply delivered during requestTac reaches the view ahead of onStart.
 * onSuccess and onFailure go straight to the model.
 */
package com.norrolor.melritix.tac.presenter;

import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.melritix.tac.TacPresenter;
import com.norrolor.melritix.manager.callback.tac.TacCallback;

/**
 * Callbacks:
 * + TacDetailCallback::showProgress()
 * + TacDetailCallback::hideProgress()
 * + TacDetailCallback::onTac(TAC)
 * + TacDetailCallback::onError(MyException)
 */

public class TacUpdatePresenter implements TacApi.TacUpdatable {
    /**
     * Package-private so that TacUpdateRelay can read it on each reply.
     */
    TacCallback.TacDetailCallback view;
    private TacListeners.TacListener callback;
    private TacPresenter model;

    public TacUpdatePresenter(TacCallback.TacDetailCallback view) {
        this.callback = new TacUpdateRelay(this);
        this.view = view;
        this.model = new TacPresenter();
    }

    @Override
    public void update(String tacId, TAC.TacType tacType) {
        this.model.requestTac(tacId, tacType, this.callback);
        this.view.onStart();
    }

    @Override
    public void onSuccess() {
        this.model.onSuccess();
    }

    @Override
    public void onFailure() {
        this.model.onFailure();
    }
}
