/*
 * Forwards registration events from the model to the presenter's CountryDataCallback view. Every
 * event except onStart is followed by onFinish so the view can leave its busy state, and
 * onComplete is the one handler that calls onFinish before onSuccess. A registered user reaches
 * the view as onUserLoaded.
 */
package com.norrolor.melritix.register;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Country;
import com.norrolor.melritix.basemodule.model.CountryState;
import com.norrolor.melritix.basemodule.model.MyException;

import java.util.ArrayList;

class RegisterAdapter implements RegisterCallback {

    final RegisterFormPresenter presenter;
    RegisterAdapter(RegisterFormPresenter owner) {
        presenter = owner;
    }

    @Override
    public void onStart() {
        presenter.view.onStart();
    }


    @Override
    public void onCountriesLoaded(ArrayList<Country> result) {
        presenter.view.onCountriesLoaded(result);
        presenter.view.onFinish();
    }

    @Override
    public void onStatesLoaded(ArrayList<CountryState> list) {
        presenter.view.onStatesLoaded(list);
        presenter.view.onFinish();
    }

    @Override
    public void onUserRegistered(AppUser user) {
        presenter.view.onUserLoaded(user);
        presenter.view.onFinish();
    }

    @Override
    public void onError(MyException e) {
        presenter.view.onError(e);
        presenter.view.onFinish();
    }

    @Override
    public void onComplete() {
        presenter.view.onFinish();
        presenter.view.onSuccess();
    }


}
