/*
 * Handles the confirm button of the watch-without-Wi-Fi dialog. It clears the clicked overlay's
 * listener and removes the last child of the video view's frame, which is where setVideo put the
 * overlay.
 */
package com.norrolor.personal.postdetail.view.detail;

import android.content.DialogInterface;
import android.view.View;

class ConfirmWatchListener implements DialogInterface.OnClickListener {

    final WatchWithoutWifiListener parent;
    final View view;

    ConfirmWatchListener(WatchWithoutWifiListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.setOnClickListener(null);
        parent.view.frame.removeViewAt(parent.view.frame.getChildCount() - 1);
    }

}
