/*
 * The dialog's cancel button finishes the video activity, reaching it through the click listener
 * that showed the dialog.
 */
package com.norrolor.videoplayer;

import android.content.DialogInterface;

class WifiWarningCancelListener implements DialogInterface.OnClickListener {
  final WifiWarningClickListener owner;

  WifiWarningCancelListener(WifiWarningClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    owner.activity.finish();
  }
}
