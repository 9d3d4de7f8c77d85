package com.norrolor.personal.usermodule;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates the remaining character count of the nickname field and marks the form as edited.
 */
class NameTextWatcher implements TextWatcher {
    final ChangeNameFragment fragment;

    NameTextWatcher(ChangeNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.countView.setText(fragment.getRemainingCount());
        fragment.hasChanged = true;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
