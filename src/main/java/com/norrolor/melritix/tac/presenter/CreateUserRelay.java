/*
 * Passes user-creation outcomes from the model to the view of a TacCreatePresenter, calling
 * onSuccess first on both paths.
 */
package com.norrolor.melritix.tac.presenter;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;

class CreateUserRelay implements TacListeners.UserListener {
    /**
     * The view is read through this reference at each event, so it must be set before the model
     * replies.
     */
    final TacCreatePresenter presenter;

    CreateUserRelay(TacCreatePresenter p) {
        this.presenter = p;
    }

    @Override
    public void onUser(AppUser user) {
        this.presenter.view.onSuccess();
        this.presenter.view.onUserLoaded(user);
    }

    @Override
    public void onError(MyException ex) {
        // onSuccess comes before onError here too, so the view receives onSuccess for every
        // finished request.
        this.presenter.view.onSuccess();
        this.presenter.view.onError(ex);
    }
}
