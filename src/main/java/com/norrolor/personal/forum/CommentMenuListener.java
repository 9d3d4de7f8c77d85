/*
 * Handles a choice in the options dialog built by ForumCommentFragment.showCommentMenu, where item
 * 0 is reply and item 1, present only for the user's own comments, is delete. Reply needs a stored
 * user access token, otherwise the login dialog opens; delete first asks for confirmation and
 * hands over to DeleteConfirmListener, which reads this listener's comment field.
 */
package com.norrolor.personal.forum;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;

class CommentMenuListener implements DialogInterface.OnClickListener {
    /**
     * Id a reply attaches to; for a tapped child row this is its group's MessageId, not the
     * child's own id.
     */
    final String commentId;
    final MessageList comment;
    final ForumCommentFragment fragment;

    CommentMenuListener(final ForumCommentFragment forumCommentFragment, final String commentId, final MessageList comment) {
        this.fragment = forumCommentFragment;
        this.commentId = commentId;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index other than 0 is treated as delete, which relies on the menu having at most two
        // entries.
        if (which == 0) {
            if (TokenPrefs.hasUserAccessToken(fragment.getActivity())) {
                fragment.showReplyDialog(commentId);
            } else {
                fragment.showLoginDialog();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(AppResources.StringIds.remove_comment).setMessage(AppResources.StringIds.confirm_remove_comment);
            // Cancel is the positive button and Remove the negative one, so only the negative
            // button deletes; the null listener just dismisses the dialog.
            builder.setPositiveButton(AppResources.StringIds.cancel, null);
            builder.setNegativeButton(AppResources.StringIds.remove, new DeleteConfirmListener(this));
            builder.create().show();
        }
    }
}
