/*
 * Handles clicks on the home music toggle button: the player panel slides back in and the button
 * is hidden.
 */
package com.norrolor.personal.home;

import android.view.View;

class MusicToggleClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MusicToggleClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only on the toggle button itself. Clicks from any other view are ignored.
        if (v == activity.musicToggleButton) {
            activity.musicPlayerView.setAnimation(activity.createEnterAnimation());
            activity.musicPlayerView.setVisibility(View.VISIBLE);
            activity.hideToggleButton();
        }
    }
}
