/*
 * Handles the adapter's like button by passing the post's id and its current IsLiked flag to the
 * fragment's likePresenter.setLiked.
 */
package com.norrolor.personal.usermodule;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostMenuCallbacks.PostHideListener;

class PostLikeCallback implements PostHideListener {
    final MyPostFragment outer;
    PostLikeCallback(MyPostFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onHide(Post post) {
        outer.likePresenter.setLiked(post.PostId, post.IsLiked);
    }
}
