/*
 * Sends the typed reply when the user taps Send, then hides the keyboard.
 */
package com.norrolor.personal.comment.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.norrolor.personal.helper.AppUtils;

import java.util.ArrayList;

class SendReplyClickListener implements DialogInterface.OnClickListener {
    final CommentOptionsClickListener clickListener;

    SendReplyClickListener(CommentOptionsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String parentCommentId;
        // Replies always attach to a top-level comment. Replying to a reply uses that reply's
        // parent, so a reply to r1 under A is sent to A, and a reply to A is also sent to A.
        if (!TextUtils.isEmpty(clickListener.mComment.parentCommentId)) {
            parentCommentId = clickListener.mComment.parentCommentId;
        } else {
            parentCommentId = clickListener.mComment.CommentId;
        }
        if (!clickListener.ismentionUser) {
            clickListener.commentService.createComment(clickListener.postId, clickListener.editText.getText()
                    .toString(), parentCommentId);
        } else {
            // With a mention, the mentioned author's user id is sent along in the id list.
            ArrayList<String> ids = new ArrayList<>();
            ids.add(clickListener.mComment.UserModel.AppUserId);
            clickListener.commentService.createCommentWithImages(clickListener.postId,
                    clickListener.editText.getText().toString(),
                    parentCommentId, ids);
        }
        AppUtils.hideKeyboard(clickListener.context, clickListener.dialogView);
    }
}
