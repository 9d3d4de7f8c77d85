/*
 * Toggles the register page's debug flag on a long press of its title and shows the new state in a
 * toast.
 */
package com.norrolor.personal.usermodule;

import android.view.View;
import android.widget.Toast;

class PhoneRegisterDebugListener implements View.OnLongClickListener {
    final PhoneRegisterFragment fragment;

    PhoneRegisterDebugListener(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onLongClick(View v) {
        fragment.debugMode = !fragment.debugMode;
        Toast.makeText(fragment.getActivity(), "Display Message ID: " + fragment.debugMode, Toast.LENGTH_SHORT).show();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
