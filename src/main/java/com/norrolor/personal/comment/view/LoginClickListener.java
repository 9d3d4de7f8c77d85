/*
 * Overlay tap handler that asks the comment box's client to log in; nothing happens while no
 * client listener is set.
 */
package com.norrolor.personal.comment.view;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final CommentBoxView view;

    LoginClickListener(CommentBoxView view) {

        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.clickListener != null)
            view.clickListener.onLoginRequired();
    }
}
