/*
 * Handles a tap on the overlay placed over the player when Wi-Fi is off. It shows a cancelable
 * dialog asking whether to watch without Wi-Fi.
 */
package com.norrolor.videoplayer;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.norrolor.personal.AppResources;

class WifiWarningClickListener implements View.OnClickListener {
  final PlayVideoActivity activity;

  WifiWarningClickListener(PlayVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The tapped overlay view is passed to the yes handler so it can be detached. Cancel finishes
    // the activity, and dismissing the dialog leaves the overlay in place.
    AlertDialog dialog = new AlertDialog
        .Builder(activity)
        .setMessage(activity.getString(AppResources.StringIds.confirm_watch_video_without_wifi))
        .setPositiveButton(activity.getString(AppResources.StringIds.yes), new WifiWarningConfirmListener(this, view))
        .setNegativeButton(activity.getString(AppResources.StringIds.cancel), new WifiWarningCancelListener(this))
        .setCancelable(true)
        .create();
    dialog.show();
  }
}
