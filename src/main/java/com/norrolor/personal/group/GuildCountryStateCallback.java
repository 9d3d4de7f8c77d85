/*
 * Stores a non-empty country-state list on GuildMemberListFragment and applies its names.
 * onSuccess and onFailure behave the same, and each acts only when no exception was passed. An
 * exception or an empty list leaves the fragment's countryStates and its labels unchanged.
 */
package com.norrolor.personal.group;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.CountryState;

import java.util.List;

class GuildCountryStateCallback implements ResponseListener<List<CountryState>> {

    private final GuildMemberListFragment owner;

    GuildCountryStateCallback(GuildMemberListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Exception e, List<CountryState> countryStates) {
        if (e == null && !countryStates.isEmpty()) {
            owner.countryStates = countryStates;
            owner.applyStateNames(countryStates);
        }
    }

    @Override
    public void onFailure(Exception e, List<CountryState> countryStates) {
        if (e == null && !countryStates.isEmpty()) {
            owner.countryStates = countryStates;
            owner.applyStateNames(countryStates);
        }
    }
}
