package com.norrolor.personal;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.Country;

import java.util.List;

/**
 * Shows the name of the profile's country, looked up by LoginFragment.countryId.
 */
class CountryListHandler implements ResponseListener<List<Country>> {
    final LoginFragment fragment;

    CountryListHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Exception e, List<Country> countries) {
    }

    @Override
    public void onFailure(Exception e, List<Country> countries) {
        if (e == null && countries != null && fragment.getActivity() != null) {
            for (Country country : countries) {
                if (country.CountryId != null && country.CountryId.equals(LoginFragment.countryId)) {
                    fragment.countryText.setText(country.Name);
                }
            }
        }
    }
}
