/*
 * Reacts to the TAC request started from the register page. It shows and dismisses the page's
 * progress dialog around the request and reports errors as a short toast. When a TAC is loaded, it
 * swaps the register page for the verification page.
 */
package com.norrolor.personal.usermodule;

import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.melritix.manager.callback.tac.TacCallback;
import com.norrolor.personal.AppResources;

class PhoneRegisterCallback implements TacCallback.TacDetailCallback {
    final PhoneRegisterFragment fragment;

    PhoneRegisterCallback(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onTacLoaded(TAC data) {
        //go to the next page
        if (fragment.debugMode) {
            // Shown only after a long press on the title has switched debug mode on.
            Toast.makeText(fragment.getActivity(), "MessageId - " + data.getMessageId(), Toast.LENGTH_LONG) .show();
        }
        PhoneVerificationFragment verificationFragment = new PhoneVerificationFragment();
        // The same arguments bundle is handed on, so the verification page reads the same
        // "tacType" value from it.
        verificationFragment.setArguments(fragment.getArguments());
        // The transaction goes on the back stack, so pressing back from the verification page
        // returns here instead of leaving the activity.
        fragment.getActivity().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(AppResources.IdRes.frameLayout, verificationFragment).addToBackStack("PhoneRegisterFragment").commit();
    }

    @Override
    public void onStart() {
        fragment.progressDialog.show();
    }

    @Override
    public void onSuccess() {
        fragment.progressDialog.dismiss();
    }

    @Override
    public void onError(MyException e) {
        Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
