/*
 * Reply tap handler that passes the comment captured at bind time to the row's
 * CommentActionListener; each bind installs a fresh one.
 */
package com.norrolor.personal.comment.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Comment;

class ReplyClickListener implements View.OnClickListener {
    final CommentItemView owner;
    final Comment comment;

    ReplyClickListener(CommentItemView owner, Comment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onReplyClick(comment);
    }
}
