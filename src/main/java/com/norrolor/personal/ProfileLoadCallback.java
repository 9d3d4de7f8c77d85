/*
 * Delivers the profile fetched in ProfileFragment.fetchProfile. Both callbacks call showUser when
 * no exception comes with the result. An exception on the onFailure path finishes the hosting
 * activity, while one on the onSuccess path is ignored.
 */
package com.norrolor.personal;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.AppUser;

class ProfileLoadCallback implements ResponseListener<AppUser> {
    final ProfileFragment fragment;

    ProfileLoadCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, AppUser appUser) {
        if (e == null) {
            fragment.showUser(appUser);
        } else {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onSuccess(Exception e, AppUser appUser) {
        if (e == null) {
            fragment.showUser(appUser);
        }
    }
}
