/*
 * Finishes the video activity when the player reports an orientation change, instead of letting
 * playback continue.
 */
package com.norrolor.videoplayer;

import com.norrolor.exoplayer.playerhelper.ExoPlayerView;

class OrientationExitListener implements ExoPlayerView.OrientationListener {
  final PlayVideoActivity activity;

  OrientationExitListener(PlayVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onOrientationChange() {
    activity.finish();
  }
}
