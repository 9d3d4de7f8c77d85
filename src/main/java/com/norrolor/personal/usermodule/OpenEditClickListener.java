/*
 * Sends the user to the login screen from any view it is attached to, replacing the shared frame
 * layout's content with a new LoginFragment, using an open transition and a back-stack entry.
 */
package com.norrolor.personal.usermodule;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norrolor.personal.AppResources;

class OpenEditClickListener implements View.OnClickListener {
    final ProfileFragment outer;

    OpenEditClickListener(ProfileFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.getActivity().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(AppResources.IdRes.frameLayout, new LoginFragment()).addToBackStack("").commit();
    }
}
