/*
 * Runs when the user confirms removal in the dialog opened by CommentMenuListener, deleting that
 * listener's comment through ForumCommentFragment.deleteComment.
 */
package com.norrolor.personal.forum;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final CommentMenuListener dialogListener;

    DeleteConfirmListener(final CommentMenuListener commentMenuListener) {
        this.dialogListener = commentMenuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogListener.fragment.deleteComment(dialogListener.comment);
    }
}
