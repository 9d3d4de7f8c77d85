/*
 * Toggles the verification page's debug flag on a long press of its title, without visible
 * feedback, and leaves the press unconsumed.
 */
package com.norrolor.personal.usermodule;

import android.view.View;

class PhoneVerificationDebugListener implements View.OnLongClickListener {
    final PhoneVerificationFragment fragment;

    PhoneVerificationDebugListener(PhoneVerificationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onLongClick(View v) {
        fragment.debugMode = !fragment.debugMode;
        return false;
    }
}
