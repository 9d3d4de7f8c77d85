package com.norrolor.exoplayer.playerhelper;

import android.view.View;

class ClickHandler implements View.OnClickListener {
    final ExoPlayerView player;

    ClickHandler(ExoPlayerView player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if(v==player.centerPlayButton){
            player.togglePlayback();
        }else if(v==player.playButton){

            player.togglePlayback();

        }else if(v==player.expandButton) {

            // With a live player, the position and play state saved here are what
            // onSaveInstanceState stores, so playback resumes across the orientation change.
            if(player.player!=null && player.player.getPlayer()!=null){
                player.expandPosition = player.player.getCurrentPosition();
                if(player.player.getPlayer().isPlaying()){
                    player.playWhenReady=true;
                }else{
                    player.playWhenReady=false;
                }
            }

            // The view does not rotate itself. Without an orientation listener, the expand button
            // only records state.
            if(player.orientationListener!=null){
                player.orientationListener.onOrientationChange();
            }
        }
    }
}
