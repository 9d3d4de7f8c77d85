/*
 * Makes the toolbar navigation icon act like the system back button on the wall screen.
 */
package com.norrolor.personal.wall;

import android.view.View;

class WallBackClickListener implements View.OnClickListener {
    final WallActivity activity;

    WallBackClickListener(WallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
