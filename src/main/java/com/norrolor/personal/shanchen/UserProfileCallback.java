/*
 * Receives the user-profile response that ShanChenTabFragment.loadUserProfile requests. The result
 * is handled in onFailure whether or not an error occurred, while onSuccess does nothing.
 */
package com.norrolor.personal.shanchen;

import android.util.Log;
import android.widget.Toast;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;

class UserProfileCallback implements ResponseListener<AppUser> {
    final ShanChenTabFragment fragment;

    UserProfileCallback(ShanChenTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Exception e, AppUser obj) {
    }

    @Override
    public void onFailure(Exception e, AppUser appUser) {
        Log.d("dev_user", "getUserProfile - onCompleted");
        // With no error and the fragment still attached, a non-null user is shown in the header.
        // Otherwise the exception's message is parsed as a MyException for a toast.
        if (e == null && fragment.getActivity() != null) {
            if (appUser != null) {
                fragment.showProfile(appUser);
            }
        } else {
            // Any failure in parsing or showing the error is swallowed, including a null exception
            // when the fragment has already detached.
            try {
                Toast.makeText(fragment.getActivity(), MyException.parse(e.getMessage()).getErrorMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception e1) {
            }
        }
        // The dialog is dismissed on every path, so a failed load never leaves it showing.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }
}
