/*
 * Handles the adapter's dislike button by passing the post's id and its IsDisliked flag to the
 * fragment's likePresenter.setBookmarked.
 */
package com.norrolor.personal.usermodule;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostMenuCallbacks.PostReportListener;

class PostDislikeCallback implements PostReportListener {
    final MyPostFragment outer;
    PostDislikeCallback(MyPostFragment outer){
        this.outer = outer;
    }
    @Override
    public void onReport(Post post) {
        outer.likePresenter.setBookmarked(post.PostId, post.IsDisliked);
    }
}
