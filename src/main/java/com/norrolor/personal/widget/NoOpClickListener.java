/*
 * Click listener that ignores every click; registering it still makes the target view clickable.
 */
package com.norrolor.personal.widget;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final CommentView view;

    NoOpClickListener(CommentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
