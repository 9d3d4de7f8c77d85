package com.norrolor.personal.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps the view's input text unchanged when an edit reaches its end.
 */
class TokenInputFilter implements InputFilter {

    final TokenCompleteTextView view;

    TokenInputFilter(TokenCompleteTextView view) {
        this.view = view;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An edit ending exactly at the end of inputText and starting inside it gets the existing
        // characters back, so that text stays unchanged. Returning null accepts the edit as typed.
        if (dstart < view.inputText.length() && dend == view.inputText.length()) {
            return view.inputText.substring(dstart, dend);
        }
        return null;
    }
}
