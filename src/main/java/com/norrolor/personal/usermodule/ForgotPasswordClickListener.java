/*
 * Opens PhoneRegisterFragment in password-recovery mode when LoginFragment's forgot-password text
 * is clicked, by calling openTacFragment with FORGETPASSWORD.
 */
package com.norrolor.personal.usermodule;

import android.view.View;

import com.norrolor.melritix.basemodule.model.TAC;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    ForgotPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openTacFragment(TAC.TacType.FORGETPASSWORD);
    }
}
