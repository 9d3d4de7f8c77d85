/*
 * Routes a tap on the toolbar's navigation icon to the activity's onBackPressed, so it behaves
 * like the back key.
 */
package com.norrolor.personal.polling;

import android.view.View;

class PollingBackClickListener implements View.OnClickListener {
    final PollingActivity activity;

    PollingBackClickListener(PollingActivity $activity) {
        this.activity = $activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
