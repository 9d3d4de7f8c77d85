/*
 * Applies a count change to a token text span. While the count stays positive, it rewrites the
 * span's range with the span's text. Once the count reaches zero or below, it deletes the range
 * and drops the span.
 */
package com.norrolor.personal.widget;

import android.text.Editable;

/**
 * Adjusts a token text span's count and updates or removes its text.
 */
class TokenSpanUpdateRunnable implements Runnable {

    final TokenCompleteTextView.TokenSpanWatcher handler;
    final Editable editable;
    final TokenCompleteTextView.TokenTextSpan tokenTextSpan;
    final int delta;

    TokenSpanUpdateRunnable(TokenCompleteTextView.TokenSpanWatcher handler, Editable editable, TokenCompleteTextView.TokenTextSpan tokenTextSpan, int delta) {
        this.handler = handler;
        this.editable = editable;
        this.tokenTextSpan = tokenTextSpan;
        this.delta = delta;
    }

    @Override
    public void run() {
        // Bounds are read before the edit, because replacing or deleting the text moves them.
        int start = editable.getSpanStart(tokenTextSpan);
        int end = editable.getSpanEnd(tokenTextSpan);
        tokenTextSpan.setCount(tokenTextSpan.getCount() + delta);
        // A count of 1 with delta -1 gives 0, so the text is deleted and the span removed.
        if (tokenTextSpan.getCount() > 0) {
            editable.replace(start, end, tokenTextSpan.text);
        } else {
            editable.delete(start, end);
            editable.removeSpan(tokenTextSpan);
        }
    }

}
