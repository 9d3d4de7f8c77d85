/*
 * Delivers a TAC result to the view of a TacUpdatePresenter, sending onSuccess before either the
 * loaded TAC or the error.
 */
package com.norrolor.melritix.tac.presenter;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.TAC;

class TacUpdateRelay implements TacListeners.TacListener {
    final TacUpdatePresenter presenter;

    TacUpdateRelay(TacUpdatePresenter p) {
        this.presenter = p;
    }

    @Override
    public void onTac(TAC tac) {
        this.presenter.view.onSuccess();
        this.presenter.view.onTacLoaded(tac);
    }

    @Override
    public void onError(MyException ex) {
        // onSuccess arrives on this path too, so only the call that follows tells success from
        // failure.
        this.presenter.view.onSuccess();
        this.presenter.view.onError(ex);
    }
}
