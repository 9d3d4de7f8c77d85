/*
 * Keeps the set-password field free of spaces and keeps the submit button's state current.
 */
package com.norrolor.personal.usermodule;

import android.text.Editable;
import android.text.TextWatcher;

class SpaceStrippingWatcher implements TextWatcher {
    final SetPasswordFragment fragment;

    SpaceStrippingWatcher(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including the change caused by setText below, so the button
        // finally reflects the stripped length.
        fragment.updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // if a space is typed, strip it
        String strippedString = s.toString().replaceAll(" ", "");
        // Calling setText re-enters this watcher. The second pass finds no spaces and stops, so
        // the check prevents endless recursion. For example, "abcde " briefly enables the button
        // at six characters; after stripping to "abcde", onTextChanged runs again and disables it.
        if (!s.toString().equals(strippedString)) {
            fragment.passwordInput.setText(strippedString);
            // Moves the cursor to the end, because setText would otherwise leave it at the start;
            // for "ab c" it lands at 3.
            fragment.passwordInput.setSelection(strippedString.length());
        }
    }
}
