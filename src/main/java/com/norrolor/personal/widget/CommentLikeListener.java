/*
 * Handles the like button of a comment row. It updates the Comment model's count and flag,
 * refreshes the like counter in the CommentView, and sends likeComment or unlikeComment through
 * PostApi with a null listener, so the request's result is ignored.
 */
package com.norrolor.personal.widget;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.helper.ViewAnimator;

class CommentLikeListener implements IconTextButton.OnCheckedChangeListener {

    final CommentView view;
    final Comment comment;

    CommentLikeListener(CommentView view, Comment comment) {
        this.view = view;
        this.comment = comment;
    }

    @Override
    public void onCheckedChanged(IconTextButton checkable, boolean isChecked) {
        if (isChecked) {
            ++comment.LikesCount;
            comment.IsLiked = true;
            view.likeView.setLikeCount(comment.LikesCount);
            if (comment.IsDisliked) {
                // isChecked is always true here, so this unchecks the dislike button; its own
                // listener runs only if that button was checked.
                view.dislikeView.setChecked(isChecked ? false : true);
            }
            // Liking plays a wobble on the icon, where disliking plays a shake.
            ViewAnimator.playWobble(checkable.getImageView());
            PostApi.likeComment(view.getContext(), null, comment.CommentId);
        } else {
            --comment.LikesCount;
            comment.IsLiked = false;
            view.likeView.setLikeCount(comment.LikesCount);
            PostApi.unlikeComment(view.getContext(), null, comment.CommentId);
        }
    }

}
