/*
 * Edit callback set as the adapter's like listener. It passes the post's ID and its IsLiked value
 * to likePresenter.setLiked, then refreshes the list so the row redraws.
 */
package com.norrolor.personal.wall;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks;

class PostLikeListener implements PostCallbacks.PostEditListener {
    final PostListFragment fragment;

    PostLikeListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit(Post post) {
        fragment.likePresenter.setLiked(post.PostId, post.IsLiked);
        fragment.postAdapter.notifyDataSetChanged();
    }
}
