package com.norrolor.personal;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.CountryState;

import java.util.List;

/**
 * Shows the name of the profile's state, looked up by LoginFragment.stateId.
 */
class StateListHandler implements ResponseListener<List<CountryState>> {
    final LoginFragment fragment;

    StateListHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Exception e, List<CountryState> states) {
    }

    @Override
    public void onFailure(Exception e, List<CountryState> states) {
        if (e == null && states != null && fragment.getActivity() != null) {
            for (CountryState state : states) {
                if (state.StateId != null && state.StateId.equals(LoginFragment.stateId)) {
                    fragment.stateText.setText(state.Name);
                }
            }
        }
    }
}
