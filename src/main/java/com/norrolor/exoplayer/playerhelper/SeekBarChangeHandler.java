/*
 * Ties the seek bar to playback. Every progress change, including those the progress loop sets, is
 * stored in seekPosition, and releasing the thumb seeks there.
 */
package com.norrolor.exoplayer.playerhelper;

import android.widget.SeekBar;

class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

    final ExoPlayerView player;

    SeekBarChangeHandler(ExoPlayerView player) {
        this.player = player;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        player.player.seekTo(player.seekPosition);
    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        player.seekPosition = progress;
        // Near the end: stop playback and rewind to the start.
        if((int)player.player.getDuration()<=progress+50){
            player.updatePlayButton();
            player.player.setPlayWhenReady(false);
            player.player.seekTo(0);
        }


    }
}
