/*
 * Opens a cancelable dialog asking whether to watch without Wi-Fi when the overlay is clicked.
 * Confirming hands the clicked overlay to ConfirmWatchListener, which removes it. Cancelling or
 * dismissing only closes the dialog and leaves the overlay in place.
 */
package com.norrolor.personal.postdetail.view.detail;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.norrolor.personal.AppResources;

class WatchWithoutWifiListener implements View.OnClickListener {
    final VideoDetailView view;

    WatchWithoutWifiListener(VideoDetailView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(view.getContext().getString(AppResources.StringIds.confirm_watch_video_without_wifi))
                .setPositiveButton(view.getContext().getString(AppResources.StringIds.yes), new ConfirmWatchListener(this, v))
                .setNegativeButton(view.getContext().getString(AppResources.StringIds.cancel), null)
                .setCancelable(true)
                .create()
                .show();
    }
}
