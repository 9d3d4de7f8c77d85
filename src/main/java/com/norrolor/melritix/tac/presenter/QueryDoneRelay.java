/*
 * Relays the lookup outcome to the view of a TacQueryPresenter. Both paths call onFinish first,
 * then onSuccess or onError.
 */
package com.norrolor.melritix.tac.presenter;

import com.norrolor.melritix.basemodule.model.MyException;

class QueryDoneRelay implements TacListeners.DoneListener {
    final TacQueryPresenter presenter;

    QueryDoneRelay(TacQueryPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onDone() {
        // onFinish comes before onSuccess, the reverse of the order used by the user and TAC
        // relays.
        this.presenter.view.onFinish();
        this.presenter.view.onSuccess();
    }

    @Override
    public void onError(MyException ex) {
        this.presenter.view.onFinish();
        this.presenter.view.onError(ex);
    }
}
