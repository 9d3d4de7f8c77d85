/*
 * Receives keypad input: submitted text is sent as a chat message, the box is cleared and progress
 * shows until MessageLoadListener reports back, while a login request opens the registration
 * dialog.
 */
package com.norrolor.personal.chatroom;

import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

class CommentBoxListener implements CommentBoxView.CommentClickListener {
    final ChatroomFragment fragment;

    CommentBoxListener(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String message) {
        fragment.messageSender.sendText(message, "");
        fragment.keypadView.clearText();
        fragment.showLoading();
    }

    @Override
    public void onLoginRequired() {
        RegistrationLoginDialog.newInstance().show(fragment.getFragmentManager(), "");
    }
}
