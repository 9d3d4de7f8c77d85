/*
 * Declares one listener for country work. onStart and onFinish bracket a run, and a user, a
 * country list or a state list each arrive through their own method. Problems come either as a
 * MyException or as failure text.
 */
package com.norrolor.melritix.manager.callback.country;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Country;
import com.norrolor.melritix.basemodule.model.CountryState;
import com.norrolor.melritix.basemodule.model.MyException;

import java.util.ArrayList;

public interface CountryDataCallback {
    void onStart();

    void onUserLoaded(AppUser appUser);

    void onError(MyException myException);

    void onMessage(String str);

    void onCountriesLoaded(ArrayList<Country> arrayList);

    void onSuccess();

    void onFailure(String str);

    void onStatesLoaded(ArrayList<CountryState> arrayList);

    void onFinish();

    void onUpdated(String str);
}
