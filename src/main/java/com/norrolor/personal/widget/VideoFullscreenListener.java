/*
 * When the player reports an orientation change, starts PlayVideoActivity with the owning
 * CommentHeaderView's current video.
 */
package com.norrolor.personal.widget;

import com.norrolor.exoplayer.playerhelper.ExoPlayerView;
import com.norrolor.videoplayer.PlayVideoActivity;

class VideoFullscreenListener implements ExoPlayerView.OrientationListener {

    final CommentHeaderView owner;

    VideoFullscreenListener(CommentHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public void onOrientationChange() {
        PlayVideoActivity.start(owner.getContext(), owner.video);
    }

}
