/*
 * Deletes a comment once the user confirms, calling the presenter and removing the matching rows
 * from the comment adapter.
 */
package com.norrolor.personal.comment.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.norrolor.personal.comment.adapter.CommentAdapter;

class DeleteCommentClickListener implements DialogInterface.OnClickListener {

    final CommentOptionsClickListener clickListener;

    DeleteCommentClickListener(CommentOptionsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deleting a top-level comment also takes its replies out of the list and lowers the shown
        // count. Deleting a reply removes only that reply.
        if (!clickListener.mComment.IsSubComment) {
            clickListener.commentService.loadPage(clickListener.postId, clickListener.mComment.CommentId);
            // Drop the replies that belong to the removed comment
            for (int i = 0; i < clickListener.mAdapter.getCount(); i++) {
                if (!TextUtils.isEmpty(clickListener.mAdapter.getItem(i).parentCommentId)) {
                    if (clickListener.mAdapter.getItem(i).parentCommentId.equals(clickListener.mComment
                            .CommentId)) {
                        clickListener.mAdapter.remove(clickListener.mAdapter.getItem(i));
                        // Stepping back keeps the index on the item that slid into the removed
                        // slot. For example, with [A, r1, r2, B], removing r1 at index 1 moves r2
                        // to index 1, and r2 is checked next.
                        i--;
                    }
                }
            }
            // Zero means no session text. Otherwise the adapter must be a CommentAdapter, and the
            // format string receives the count minus one.
            if (clickListener.sessionTextId != 0) {
                ((CommentAdapter) clickListener.mAdapter).setSessionText(String.format(clickListener.context
                                .getString(clickListener.sessionTextId),
                        clickListener.commentCount - 1));
            }
            if (clickListener.heightListener != null) {
                clickListener.heightListener.onKeyboardHeight(clickListener.commentCount - 1);
            }
            clickListener.mAdapter.remove(clickListener.mComment);
        } else {
            clickListener.commentService.updateComment(clickListener
                    .postId, clickListener.mComment.parentCommentId, clickListener.mComment.CommentId);
            clickListener.mAdapter.remove(clickListener.mComment);
        }
    }
}
