/*
 * Listens for the header player's playing and paused events. Both callbacks are empty, so playback
 * changes have no effect on this screen.
 */
package com.norrolor.personal.postdetail;

import com.norrolor.exoplayer.playerhelper.ExoPlayerView;

class VideoPlayerListener implements ExoPlayerView.PlayingChangeListener {
    final PostDetailFragment fragment;
    VideoPlayerListener(PostDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
        public void onPlaying() {
        }

        @Override
        public void onPaused() {
        }
    }
