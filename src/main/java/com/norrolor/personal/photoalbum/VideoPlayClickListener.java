/*
 * Opens the video player for the post when the player reports an orientation change. It takes the
 * post's first video or, failing that, the first video of the first sub-post.
 */
package com.norrolor.personal.photoalbum;

import com.norrolor.exoplayer.playerhelper.ExoPlayerView;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.videoplayer.PlayVideoActivity;

class VideoPlayClickListener implements ExoPlayerView.OrientationListener {
    final PostDetailFragment fragment;

    VideoPlayClickListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrientationChange() {
        // The index is fixed at 0, so the first video of whichever list qualifies is chosen.
        int language = 0;
        VideoPost video = null;
        // Falls back to the first sub-post's video
        if (fragment.post.VideoList != null && !fragment.post.VideoList.isEmpty()) {
            video = fragment.post.VideoList.get(language);
        } else if (fragment.post.SubPostList != null && !fragment.post.SubPostList.isEmpty() && (fragment.post.SubPostList.get(0).VideoList != null && !fragment.post.SubPostList.get(0).VideoList.isEmpty())) {
            video = fragment.post.SubPostList.get(0).VideoList.get(language);
        }
        // If neither list holds a video, the player is still started, with null.
        PlayVideoActivity.start(fragment.getActivity(), video);
    }
}
