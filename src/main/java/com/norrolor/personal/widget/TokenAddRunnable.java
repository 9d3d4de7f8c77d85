/*
 * When run, adds a token to the view's text. It skips a null token and, unless duplicates are
 * allowed, a token already selected. Otherwise it inserts the token text with a TokenSpan over it
 * and moves the cursor to the end.
 */
package com.norrolor.personal.widget;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Inserts a token for the given object into the view's text.
 */
class TokenAddRunnable implements Runnable {

    final TokenCompleteTextView view;
    final Object token;
    final CharSequence completionText;

    TokenAddRunnable(TokenCompleteTextView view, Object token, CharSequence completionText) {
        this.view = view;
        this.token = token;
        this.completionText = completionText;
    }

    @Override
    public void run() {
        if (token != null && (view.allowDuplicates || !view.selectedObjects.contains(token))) {
            SpannableStringBuilder ssb = TokenCompleteTextView.createTokenText(view, completionText);
            TokenCompleteTextView.TokenSpan tokenSpan = view.buildTokenSpan(token);
            Editable text = view.getText();
            if (text != null) {
                int offset = text.length();
                // With insertBeforeInput the token goes right after the input prefix; otherwise it
                // is appended. offset records where it starts.
                if (view.insertBeforeInput) {
                    offset = view.inputText.length();
                    text.insert(offset, ssb);
                }
                else {
                    text.append(ssb);
                }
                // The span stops one character short of the inserted text: offset 10 and length 5
                // give a span from 10 to 14, leaving the character at 14 outside.
                text.setSpan(tokenSpan, offset, offset + ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The watcher is told directly only about a new object; a duplicate already in
                // selectedObjects is not reported again.
                if (!view.selectedObjects.contains(token)) {
                    view.spanWatcher.onSpanAdded(text, tokenSpan, offset, offset + ssb.length() - 1);
                }
                view.setSelection(text.length());
            }
        }
    }

}
