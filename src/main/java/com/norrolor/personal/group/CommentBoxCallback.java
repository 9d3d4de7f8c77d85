package com.norrolor.personal.group;

import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

/**
 * Passes comment box events on to the GuildCommentFragment it holds.
 */
class CommentBoxCallback implements CommentBoxView.CommentClickListener {

    final GuildCommentFragment fragment;

    CommentBoxCallback(GuildCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String message) {
        // Sends with an empty third argument, then clears the input and reloads so the new comment
        // shows.
        fragment.commentSender.sendMessage(message, fragment.guild.GroupId, "");
        fragment.commentBox.clearInput();
        fragment.reloadMessages();
    }

    @Override
    public void onLoginRequired() {
        RegistrationLoginDialog.newInstance().show(fragment.getFragmentManager(), "");
    }
}
