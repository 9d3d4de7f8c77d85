/*
 * Share action for adapter rows. It stores the post's ID in pendingShareId first, so the later
 * share result can be tied back to this post.
 */
package com.norrolor.personal.wall;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks;

class PostSharePublishListener implements PostCallbacks.PostDeleteListener {
    final PostListFragment fragment;

    PostSharePublishListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(Post post) {
        fragment.pendingShareId = post.PostId;
        com.umeng.a_2.a(fragment.getActivity(), post);
    }
}
