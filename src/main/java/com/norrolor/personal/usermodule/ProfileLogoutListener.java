/*
 * Receives progress for the logout that EditProfileFragment starts through sessionControl.load().
 * onStart shows the fragment's shared progress dialog and onFinish dismisses it. onSuccess syncs
 * the current user and finishes the hosting activity, which closes the settings screen.
 */
package com.norrolor.personal.usermodule;

import com.norrolor.melritix.manager.callback.userlist.UserListCallback;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.util.UserDataManager;

class ProfileLogoutListener implements UserListCallback {
    final EditProfileFragment fragment;

    ProfileLogoutListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserLoaded(AppUser appUser) {

    }

    @Override
    public void onSuccess() {
        UserDataManager.syncCurrentUser();
        fragment.getActivity().finish();
    }

    @Override
    public void onStart() {
        // The dialog is shown only when not already visible, so repeated starts do not show it
        // twice.
        if (fragment.progressDialog != null && !fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onUserUpdated(AppUser appUser) {

    }

    @Override
    public void onError(MyException e) {

    }
}
