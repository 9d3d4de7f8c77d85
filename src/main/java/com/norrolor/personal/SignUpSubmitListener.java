package com.norrolor.personal;

import android.view.View;

/**
 * Submits the sign-up or profile form.
 */
class SignUpSubmitListener implements View.OnClickListener {
    final UserSignUpFragment fragment;

    SignUpSubmitListener(UserSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
