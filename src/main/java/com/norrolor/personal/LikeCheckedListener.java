/*
 * Reacts to the like toggle in PhotoDetailFragment2 by changing the shared currentPost at once and
 * then sending a like or unlike request, without waiting for the server. Checking adds one to
 * LikesCount, sets IsLiked, updates the count view and wobbles the icon; unchecking does the
 * reverse without animation.
 */
package com.norrolor.personal;

import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.helper.ViewAnimator;
import com.norrolor.personal.widget.IconTextButton;

class LikeCheckedListener implements IconTextButton.OnCheckedChangeListener {

    final PhotoDetailFragment2 owner;

    LikeCheckedListener(PhotoDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(IconTextButton view, boolean isChecked) {

        if (isChecked) {
            PhotoDetailFragment2.currentPost.LikesCount++;
            PhotoDetailFragment2.currentPost.IsLiked = true;
            owner.likeView.setLikeCount(PhotoDetailFragment2.currentPost.LikesCount);
            ViewAnimator.playWobble(view.getImageView());
            // No response listener is passed, so nothing here reverts the local count or flag if
            // the request fails.
            PostApi.likePost(owner.getActivity(), null, PhotoDetailFragment2.currentPost.PostId);
        } else {
            PhotoDetailFragment2.currentPost.LikesCount--;
            PhotoDetailFragment2.currentPost.IsLiked = false;
            owner.likeView.setLikeCount(PhotoDetailFragment2.currentPost.LikesCount);
            PostApi.unlikePost(owner.getActivity(), null, PhotoDetailFragment2.currentPost.PostId);
        }

    }
}
