/*
 * Closes the player through the activity's normal back handling when the player's left button is
 * tapped.
 */
package com.norrolor.videoplayer;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  
  final PlayVideoActivity activity;

  BackClickListener(PlayVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressed();
  }
}
