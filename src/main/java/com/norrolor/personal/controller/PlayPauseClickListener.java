/*
 * Toggles the shared player between playing and paused; does nothing without a playlist or player.
 */
package com.norrolor.personal.controller;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener{

    @Override
    public void onClick(View view) {
        MusicBackgroundService.togglePlayPause();
    }
}
