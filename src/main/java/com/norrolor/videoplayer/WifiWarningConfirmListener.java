/*
 * On confirming playback without Wi-Fi, removes the overlay so taps reach the player again.
 */
package com.norrolor.videoplayer;

import android.content.DialogInterface;
import android.view.View;

class WifiWarningConfirmListener implements DialogInterface.OnClickListener {
  final WifiWarningClickListener owner;
  final View view;

  WifiWarningConfirmListener(WifiWarningClickListener owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    view.setOnClickListener(null);
    // This assumes the overlay is still the container's last child, as PlayVideoActivity added it
    // there; any view added later would be removed instead.
    owner.activity.videoContainer.removeViewAt(owner.activity.videoContainer.getChildCount() - 1);
  }
}
