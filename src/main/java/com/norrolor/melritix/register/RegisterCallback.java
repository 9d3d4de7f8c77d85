/*
 * Declares the events a registration model reports: a start signal, loaded countries or states, a
 * registered user, an error, and completion. RegisterAdapter turns each into view calls.
 */
package com.norrolor.melritix.register;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.Country;
import com.norrolor.melritix.basemodule.model.CountryState;
import com.norrolor.melritix.basemodule.model.MyException;

import java.util.ArrayList;

public interface RegisterCallback {
    void onStart();

    void onUserRegistered(AppUser user);

    void onCountriesLoaded(ArrayList<Country> countries);

    void onError(MyException e);

    void onComplete();

    void onStatesLoaded(ArrayList<CountryState> list);
}
