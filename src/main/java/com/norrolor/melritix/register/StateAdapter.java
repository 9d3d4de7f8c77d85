/*
 * Relays the result of a state check to the StatePresenter's detail view, sending onSuccess or
 * onError and then onFinish in every case.
 */
package com.norrolor.melritix.register;

import com.norrolor.melritix.basemodule.model.MyException;

class StateAdapter implements RegisterListeners.StateListener{

    final StatePresenter presenter;
    StateAdapter(StatePresenter owner){
        presenter = owner;
    }

    @Override
    public void onSuccess() {
        presenter.view.onSuccess();
        presenter.view.onFinish();
    }

    @Override
    public void onError(MyException e) {
        presenter.view.onError(e);
        presenter.view.onFinish();
    }
}
