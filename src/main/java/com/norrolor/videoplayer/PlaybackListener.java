/*
 * Receives the player's playing and paused events for PlayVideoActivity; both callbacks are empty,
 * so these events change nothing.
 */
package com.norrolor.videoplayer;

import com.norrolor.exoplayer.playerhelper.ExoPlayerView;

class PlaybackListener implements ExoPlayerView.PlayingChangeListener {
  final PlayVideoActivity activity;

  PlaybackListener(PlayVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPlaying() {
  }

  @Override
  public void onPaused() {
  }
}
