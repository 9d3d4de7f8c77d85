/*
 * Starts creation of a TAC and returns the result to a UserTacCallback view. create signals
 * onStart, then hands both strings and the type to a TacSubmitPresenter model together with a
 * CreateUserRelay. The relay later delivers the user or the error to the view. onSuccess and
 * onFailure are passed straight to the model.
 */
package com.norrolor.melritix.tac.presenter;

import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.melritix.tac.TacContract;
import com.norrolor.melritix.tac.TacSubmitPresenter;
import com.norrolor.melritix.manager.callback.tac.TacCallback;

/**
 * Callbacks:
 * + UserTacCallback::onUser(AppUser)
 * + UserTacCallback::onError(MyException)
 */
public class TacCreatePresenter implements TacApi.TacCreatable {
    /**
     * Package-private so that CreateUserRelay can read it when the model replies.
     */
    TacCallback.UserTacCallback view;
    private TacListeners.UserListener callback;
    private TacContract.TacSubmitContract model;

    public TacCreatePresenter(TacCallback.UserTacCallback view) {
        this.callback = new CreateUserRelay(this);
        this.view = view;
        this.model = new TacSubmitPresenter();
    }

    @Override
    public void create(String tacId, String tacName, TAC.TacType tacType) {
        // onStart comes before submitTac, so the view is started even if the model replies during
        // the call.
        this.view.onStart();
        this.model.submitTac(tacId, tacName, tacType, this.callback);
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
