/*
 * Implements the player's playing and paused callbacks for PostDetailFragment with empty bodies,
 * so playback changes cause no action on the page.
 */
package com.norrolor.personal.photoalbum;

import com.norrolor.exoplayer.playerhelper.ExoPlayerView;

class VideoPlayerListener implements ExoPlayerView.PlayingChangeListener{
    final PostDetailFragment fragment;

    VideoPlayerListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onPaused() {

    }
}
