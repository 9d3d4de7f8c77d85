/*
 * Handles controller events for ExoPlayerView: it resets the play icon when playback ends, marks a
 * re-prepare after errors, and sizes the surface to the video.
 */
package com.norrolor.exoplayer.playerhelper;

import android.view.View;

import com.R;
import com.google.android.exoplayer.ExoPlayer;

class PlayerEventListener implements PlayerController.EventListener {
    final ExoPlayerView player;

    PlayerEventListener(ExoPlayerView player) {
        this.player = player;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {

        if (playbackState == ExoPlayer.STATE_ENDED) {
            player.playButton.setImageResource(R.drawable.play_btn_small);
        }
    }

    @Override
    public void onError(Exception e) {
        // The next preparePlayer then calls prepare again on the same controller.
        player.needsPrepare = true;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthAspectRatio) {
        player.shutterView.setVisibility(View.GONE);
        // For example, 640x480 with a pixel ratio of 1 gives 1.333, and a height of 0 gives 1.
        player.surfaceView.setVideoWidthHeightRatio(
                height == 0 ? 1 : (width * pixelWidthAspectRatio) / height);
    }
}
