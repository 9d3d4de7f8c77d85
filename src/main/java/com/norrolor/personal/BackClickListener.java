/*
 * Closes the forum creation screen when its back control is clicked, by handing off to the
 * activity's normal back handling.
 */
package com.norrolor.personal;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CreateForumActivity activity;

    BackClickListener(CreateForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
