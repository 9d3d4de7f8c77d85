package com.norrolor.personal.usermodule;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the submit button each time the phone number input changes.
 */
class PhoneTextWatcher implements TextWatcher {
    final PhoneRegisterFragment fragment;

    PhoneTextWatcher(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
