/*
 * Takes a post from the adapter's like callback, sends its PostId and current IsLiked value to the
 * fragment's likeService, and then redraws the list so the new state shows.
 */
package com.norrolor.personal.video;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks;

class LikeHandler implements PostCallbacks.PostEditListener {
    final VideoListFragment fragment;
    LikeHandler(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit(Post post) {
        fragment.likeService.setLiked(post.PostId, post.IsLiked);
        fragment.adapter.notifyDataSetChanged();
    }
}
