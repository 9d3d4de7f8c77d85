/*
 * Handles the choice made in a message's action menu. Item 0 replies, and any other item asks the
 * user to confirm removal. A reply needs a stored access token. A reply to a sub message is aimed
 * at its parent, so threads stay one level deep. The removal itself is left to
 * DeleteMessageDialogListener, which is handed this listener.
 */
package com.norrolor.personal.forum;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;

class MessageActionListener implements DialogInterface.OnClickListener {

    final ForumDetailFragment fragment;
    final MessageList message;

    MessageActionListener(ForumDetailFragment fragment, MessageList message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            if (!TokenPrefs.hasUserAccessToken(fragment.getActivity())) { // validate login
                fragment.showLoginDialog();
            } else if (message.getParentMessageId().isEmpty()) { // selected main message
                fragment.showReplyDialog(message.getMessageId());
            } else { // selected sub message, reply to its parent
                fragment.showReplyDialog(message.getParentMessageId());
            }
        } else {
            AlertDialog.Builder deleteDialog = new AlertDialog.Builder(fragment.getActivity());
            deleteDialog.setTitle(AppResources.StringIds.remove_comment).setMessage(AppResources.StringIds.confirm_remove_comment);
            // Cancel sits on the positive button and remove on the negative one. Only the negative
            // button has a listener, so cancel just closes the dialog.
            deleteDialog.setPositiveButton(AppResources.StringIds.cancel, null);
            deleteDialog.setNegativeButton(AppResources.StringIds.remove, new DeleteMessageDialogListener(this));
            deleteDialog.create().show();
        }
    }
}
