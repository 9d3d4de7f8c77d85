/*
 * Checks the address typed into the forgot-password dialog and asks the login fragment to request
 * a reset only when the address passes.
 */
package com.norrolor.personal;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

class ForgotPasswordClickListener implements DialogInterface.OnClickListener {
    final LoginFragment fragment;
    final EditText emailField;

    ForgotPasswordClickListener(LoginFragment fragment, EditText emailField) {
        this.fragment = fragment;
        this.emailField = emailField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String email = emailField.getText().toString().trim();
        // The checks run in order. An empty field shows one toast and a malformed address shows
        // another, and neither case sends anything. Surrounding spaces are trimmed before either
        // check.
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(fragment.getActivity(), R.string.email_empty, Toast.LENGTH_SHORT).show();
        } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches() == false) {
            Toast.makeText(fragment.getActivity(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
        } else {
            fragment.requestPasswordReset(email);
        }
    }
}
