/*
 * Shows or hides the control panel on each finger-down on the player root.
 */
package com.norrolor.exoplayer.playerhelper;

import android.view.MotionEvent;
import android.view.View;

class TouchToggleListener implements View.OnTouchListener {

    final ExoPlayerView player;

    TouchToggleListener(ExoPlayerView player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            player.toggleControls();
        }
        // Returning true consumes the gesture, so its later events also come here and go no
        // further.
        return true;
    }
}
