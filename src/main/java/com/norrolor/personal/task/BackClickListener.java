/*
 * Sends navigation taps on TaskActivity's toolbar to the activity's back handling, as if Back were
 * pressed.
 */
package com.norrolor.personal.task;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TaskActivity activity;

    BackClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
