/*
 * Submit handler that forwards the comment box's text only when a listener is set and the text
 * contains a non-whitespace character; the text is passed untrimmed.
 */
package com.norrolor.personal.comment.view;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final CommentBoxView view;

    SubmitClickListener(CommentBoxView view) {

        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.clickListener != null && !view.getText().trim().isEmpty())
            view.clickListener.onSubmit(view.getText());
    }
}
