package com.norrolor.personal.widget;

/**
 * Re-applies the token view's current focus state.
 */
class FocusRefreshRunnable implements Runnable {

    final TokenCompleteTextView view;

    FocusRefreshRunnable(TokenCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Focus is read when the runnable runs, not when it was posted.
        view.handleFocusChange(view.isFocused());
    }

}
