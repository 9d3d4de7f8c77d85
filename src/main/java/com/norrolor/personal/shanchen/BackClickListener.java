/*
 * Turns a click on its view into the activity's back handling, so the button behaves like the
 * system back key.
 */
package com.norrolor.personal.shanchen;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ShanChenActivity activity;

    BackClickListener(ShanChenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
