package com.norrolor.personal.group;

import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

/**
 * Passes comment box events on to the GuildChatFragment it holds.
 */
class CommentBoxCallback implements CommentBoxView.CommentClickListener {

    final GuildChatFragment fragment;

    CommentBoxCallback(GuildChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String message) {
        // Sends with an empty third argument, then clears the input and shows progress until the new comment
        // shows.
        fragment.messageSender.submitTask(message, fragment.guild.GroupId, "");
        fragment.commentBox.clearText();
        fragment.showProgress();
    }

    @Override
    public void onLoginRequired() {
        RegistrationLoginDialog.newInstance().show(fragment.getFragmentManager(), "");
    }
}
