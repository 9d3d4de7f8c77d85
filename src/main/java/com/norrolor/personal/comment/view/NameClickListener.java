/*
 * Name tap handler for a comment row that reports the whole comment, not its author, to the row's
 * action listener, which must be non-null.
 */
package com.norrolor.personal.comment.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Comment;

class NameClickListener implements View.OnClickListener {
    final CommentItemView owner;
    final Comment comment;

    NameClickListener(CommentItemView owner, Comment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onCommentSelected(comment);
    }
}
