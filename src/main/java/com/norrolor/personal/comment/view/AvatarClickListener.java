/*
 * Click handler bound to a comment row's avatar; it forwards the comment's author to the row's
 * action listener.
 */
package com.norrolor.personal.comment.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Comment;

class AvatarClickListener implements View.OnClickListener {
    final CommentItemView owner;
    final Comment comment;

    AvatarClickListener(CommentItemView owner, Comment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onUserIdSelected(comment.UserModel.AppUserId);
        owner.listener.onUserSelected(comment.UserModel);
    }
}
