/*
 * Result listener for MyInformationFragment. onStart and onFinish show and dismiss the fragment's
 * progress dialog, each only when the dialog exists and its showing state calls for it. onSuccess
 * rereads the cached user and refreshes the birthday text, and onError toasts the error message.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.manager.callback.country.CountryCallback.CountryStateCallback;

class UserUpdateCallback implements CountryStateCallback {
    final MyInformationFragment outer;
    UserUpdateCallback(MyInformationFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess() {
        AppUser updatedUser = UserCache.getUser(outer.getActivity());
        outer.setBirthdayText(updatedUser);
    }

    @Override
    public void onStart() {
        // Guarding on isShowing keeps two onStart calls from showing the dialog twice, and makes
        // an onFinish with nothing showing do nothing.
        if (outer.progressDialog != null && !outer.progressDialog.isShowing())
            outer.progressDialog.show();
    }

    @Override
    public void onFinish() {
        if (outer.progressDialog != null && outer.progressDialog.isShowing())
            outer.progressDialog.dismiss();
    }

    @Override
    public void onError(MyException de) {
        Toast.makeText(outer.getActivity(), de.getErrorMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
