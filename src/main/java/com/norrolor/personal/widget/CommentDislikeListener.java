/*
 * Handles the dislike button of a comment row. It updates the Comment model's count and flag,
 * refreshes the dislike counter in the CommentView, and sends dislikeComment or undislikeComment
 * through PostApi with a null listener, so the request's result is not observed here.
 */
package com.norrolor.personal.widget;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.helper.ViewAnimator;

class CommentDislikeListener implements IconTextButton.OnCheckedChangeListener {

    final CommentView view;
    final Comment comment;

    CommentDislikeListener(CommentView view, Comment comment) {
        this.view = view;
        this.comment = comment;
    }

    @Override
    public void onCheckedChanged(IconTextButton checkable, boolean isChecked) {
        if (isChecked) {
            // The model and counter change before the request is sent, and this listener does not
            // roll them back if the request fails.
            ++comment.DislikesCount;
            comment.IsDisliked = true;
            view.dislikeView.setLikeCount(comment.DislikesCount);
            if (comment.IsLiked) {
                // isChecked is always true in this branch, so this unchecks the like button.
                // IconTextButton.setChecked then notifies that button's own listener, but only if
                // the button was checked.
                view.likeView.setChecked(isChecked ? false : true);
            }
            ViewAnimator.playShake(checkable.getImageView());
            PostApi.dislikeComment(view.getContext(), null, comment.CommentId);
        } else {
            // Mirrors the checked branch: the count is decremented and the flag is cleared before
            // the undislike request goes out.
            --comment.DislikesCount;
            comment.IsDisliked = false;
            view.dislikeView.setLikeCount(comment.DislikesCount);
            PostApi.undislikeComment(view.getContext(), null, comment.CommentId);
        }
    }

}
