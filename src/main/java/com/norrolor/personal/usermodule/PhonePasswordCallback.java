/*
 * Handles the result of checking a verification code on the phone verification page. The progress
 * dialog shows on start and hides on finish, errors show their message as a toast, and success
 * moves on to SetPasswordFragment.
 */
package com.norrolor.personal.usermodule;

import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.manager.callback.tac.TacCallback;
import com.norrolor.personal.AppResources;

class PhonePasswordCallback implements TacCallback.TacStatusCallback {
    final PhoneVerificationFragment outer;

    PhonePasswordCallback(PhoneVerificationFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess() {
        SetPasswordFragment fragment = new SetPasswordFragment();
        // Passes on the verification page's own argument Bundle, so the password page receives the
        // same extras.
        fragment.setArguments(outer.getArguments());

        // The back-stack entry "PhonePasswordFragment" lets back return to the verification page.
        outer.getActivity().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(AppResources.IdRes.frameLayout, fragment).addToBackStack("PhonePasswordFragment").commit();
    }

    @Override
    public void onStart() {
        outer.progressDialog.show();
    }

    @Override
    public void onFinish() {
        outer.progressDialog.dismiss();
    }

    @Override
    public void onError(MyException t) {
        Toast.makeText(outer.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
    }


}
