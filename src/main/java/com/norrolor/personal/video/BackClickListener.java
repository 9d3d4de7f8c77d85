/*
 * Turns any click into a call to the given activity's onBackPressed, and VideoGalleryActivity sets
 * it as the toolbar navigation handler.
 */
package com.norrolor.personal.video;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final VideoGalleryActivity activity;
    BackClickListener(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
