/*
 * Starts PlayVideoActivity for the post given by the adapter's item click callback, using the
 * fragment's host activity as the context.
 */
package com.norrolor.personal.video;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.callback.PostListener;
import com.norrolor.videoplayer.PlayVideoActivity;

class PlayPostAction implements PostListener {
    final VideoListFragment fragment;
    PlayPostAction(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPost(Post post) {
        PlayVideoActivity.start(this.fragment.getActivity(), post);
    }
}
