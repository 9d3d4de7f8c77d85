/*
 * Reacts to like toggles on a CommentHeaderView. It first updates the bound Post's count and flag
 * and likeView's count, then sends a like or unlike request whose callback handles failure.
 */
package com.norrolor.personal.widget;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.helper.ViewAnimator;

class LikeCheckListener implements IconTextButton.OnCheckedChangeListener {
    final Post post;
    final CommentHeaderView postView;

    LikeCheckListener(CommentHeaderView view, Post post) {
        super();
        this.postView = view;
        this.post = post;
    }

    @Override
    public void onCheckedChanged(IconTextButton buttonView, boolean isChecked) {
        boolean shareChecked = true;
        if (isChecked) {
            this.post.LikesCount++;
            this.post.IsLiked = true;
            this.postView.likeView.setLikeCount(this.post.LikesCount);
            // Because isChecked is true in this branch, shareChecked becomes false, so liking a
            // disliked post unchecks shareView.
            if (this.post.IsDisliked) {
                ShareView shareView = this.postView.shareView;
                if (isChecked) {
                    shareChecked = false;
                }
                shareView.setChecked(shareChecked);
            }
            // The wobble animation plays only when liking.
            ViewAnimator.playWobble(buttonView.getImageView());
            PostApi.likePost(this.postView.getContext(), new LikeAddCallback(this), this.post.PostId);
            return;
        }
        // Unliking reverses the change. For example, a count of 3 becomes 2 and IsLiked becomes
        // false before unlikePost is called.
        this.post.LikesCount--;
        this.post.IsLiked = false;
        this.postView.likeView.setLikeCount(this.post.LikesCount);
        PostApi.unlikePost(this.postView.getContext(), new LikeRemoveCallback(this), this.post.PostId);
    }
}
