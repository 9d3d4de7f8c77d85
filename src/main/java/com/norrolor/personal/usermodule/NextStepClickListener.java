/*
 * Handles the register page's next-step button. The entered text goes out as an email address when
 * it looks like one; otherwise it goes through the TAC update presenter together with the page's
 * tacType.
 */
package com.norrolor.personal.usermodule;

import android.util.Patterns;
import android.view.View;

class NextStepClickListener implements View.OnClickListener {
    final PhoneRegisterFragment fragment;

    NextStepClickListener(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.submitButton == v) {
            // The email test uses the trimmed text, but both branches send the field's text
            // exactly as it stands.
            if (!Patterns.EMAIL_ADDRESS.matcher(fragment.phoneInput.getText().toString().trim().toString()).matches()){
                fragment.tacSender.update(fragment.phoneInput.getText().toString(),fragment.tacType);
            } else {
                fragment.emailTacSender.submit(fragment.phoneInput.getText().toString());
            }
        }
    }
}
