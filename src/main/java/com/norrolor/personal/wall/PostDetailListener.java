/*
 * Share callback that PostListFragment sets as the post adapter's comment listener. It opens the
 * post detail screen for the given post.
 */
package com.norrolor.personal.wall;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks;

class PostDetailListener implements PostCallbacks.PostShareListener {
    final PostListFragment fragment;

    PostDetailListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShare(Post post) {
        fragment.openPostDetail(post);
    }
}
