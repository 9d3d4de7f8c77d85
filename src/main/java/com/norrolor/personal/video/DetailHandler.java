/*
 * Opens the detail screen for a post whenever the adapter fires this share callback, and
 * VideoListFragment registers it through setCommentListener.
 */
package com.norrolor.personal.video;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks;

class DetailHandler implements PostCallbacks.PostShareListener {
    final VideoListFragment fragment;
    DetailHandler(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShare(Post post) {
        fragment.openPostDetail(post);
    }
}
