/*
 * Receives the fetched profile for LoginFragment. onSuccess shows the user when no exception came
 * and reports the error otherwise. onFailure, given a user, loads the country and state lists when
 * CountryId is set, or else hides the state row, then shows the user.
 */
package com.norrolor.personal;

import android.view.View;

import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.AppUser;

class ProfileCallback implements ResponseListener<AppUser> {
    final LoginFragment fragment;

    ProfileCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Exception e, AppUser result) {
        if (e == null) {
            fragment.showUser(result);
        } else {
            ErrorHandler.handleError(fragment.getActivity(), e);
        }
    }

    @Override
    public void onFailure(Exception e, AppUser result) {
        if (result != null) {
            if (result.CountryId != null) {
                // Both statics are set before the loaders run, because loadStates reads countryId.
                LoginFragment.countryId = result.CountryId;
                LoginFragment.stateId = result.StateId;
                fragment.loadCountries();
                fragment.loadStates();
            } else
                fragment.stateLayout.setVisibility(View.GONE);

            fragment.showUser(result);
        }
    }
}
