/*
 * Every 500 ms while a controller exists, copies duration and position into the seek bar, shows
 * the centre button only when paused, and refreshes the play icon.
 */
package com.norrolor.exoplayer.playerhelper;

import android.view.View;

class ProgressUpdater implements Runnable {
    final ExoPlayerView player;

    ProgressUpdater(ExoPlayerView player) {
        this.player = player;
    }

    @Override
    public void run() {
        if(player.seekBar!=null && player.player != null) {
            player.seekBar.setMax(0);
            player.seekBar.setMax((int) player.player.getDuration());
            player.seekBar.setProgress((int) player.player.getCurrentPosition());
            // Reposting only inside this check ends the loop once the controller is gone.
            player.seekBar.postDelayed(player.progressUpdater, 500);

            if(player.player.getPlayer().isPlaying()){
                player.centerPlayButton.setVisibility(View.GONE);
            }else{
                player.centerPlayButton.setVisibility(View.VISIBLE);
            }
            player.updatePlayButton();

        }

    }
}
