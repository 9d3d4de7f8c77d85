/*
 * Receives row callbacks from the MessageListAdapter in ForumDetailFragment. Tapping a name
 * replaces the comment box text with the author's name between "@@@" and "## "; the reply action
 * opens the fragment's reply dialog for that message. The profile callbacks are empty.
 */
package com.norrolor.personal.forum;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.personal.forum.callback.ForumCallback;

class ForumDetailAdapterListener implements ForumCallback {
    final ForumDetailFragment fragment;

    ForumDetailAdapterListener(final ForumDetailFragment forumDetailFragment) {
        this.fragment = forumDetailFragment;
    }

    @Override
    public void onNameClick(final MessageList message) {
        // setText replaces anything already typed in the box.
        fragment.commentBox.setText("@@@" + message.getUserModel().getName() + "## ");
    }

    @Override
    public void openUserProfileById(final String appUserId) {
        // Do Nothing
    }

    @Override
    public void openUserProfile(final AppUser appUser) {
        // Do Nothing
    }

    @Override
    public void onReplyClick(final MessageList message) {
        fragment.showReplyDialog(message.getMessageId());
    }
}
