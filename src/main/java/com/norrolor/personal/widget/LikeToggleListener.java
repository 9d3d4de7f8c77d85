/*
 * Applies a like or unlike from a card's like button. It changes the post's LikesCount and
 * IsLiked, refreshes the label, and then sends the request through PostApi with no callback.
 * Because the shared Post object changes before the request is sent, a later rebind of the card
 * shows the new count.
 */
package com.norrolor.personal.widget;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.helper.NumberFormatter;
import com.norrolor.personal.helper.ViewAnimator;

class LikeToggleListener implements IconTextButton.OnCheckedChangeListener {
    final PostCardView outer;
    final Post post;

    LikeToggleListener(PostCardView outer, Post post) {
        this.outer=outer;
        this.post=post;
    }

    @Override
    public void onCheckedChanged(IconTextButton buttonView, boolean isChecked) {
        if (isChecked) {
            post.LikesCount++;
            post.IsLiked=true;
            outer.likeView.setText(NumberFormatter.formatCount(post.LikesCount, outer.getContext()));
            // Only a like plays the wobble animation on the button's icon.
            ViewAnimator.playWobble(buttonView.getImageView());
            PostApi.likePost(outer.getContext(), null, post.PostId);
        } else {
            post.LikesCount--;
            post.IsLiked=false;
            outer.likeView.setText(NumberFormatter.formatCount(post.LikesCount, outer.getContext()));
            PostApi.unlikePost(outer.getContext(), null, post.PostId);
        }
    }
}
