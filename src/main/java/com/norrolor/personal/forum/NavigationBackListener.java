/*
 * Sends toolbar navigation clicks to the activity's normal back handling.
 */
package com.norrolor.personal.forum;

import android.view.View;

class NavigationBackListener implements View.OnClickListener {

    final ForumActivity activity;

    NavigationBackListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
