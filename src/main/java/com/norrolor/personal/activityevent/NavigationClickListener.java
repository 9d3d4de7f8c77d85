/*
 * Toolbar navigation click handler that makes the host activity act as if its back button was
 * pressed.
 */
package com.norrolor.personal.activityevent;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

    final ActivityEventAcitivty activity;

    NavigationClickListener(ActivityEventAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
