/*
 * Routes a tap on the detail toolbar's navigation icon to the activity's own back handling, as the
 * back key would.
 */
package com.norrolor.personal.photoalbum;

import android.view.View;

class DetailBackClickListener implements  View.OnClickListener{

    final PhotoDetailActivity activity;

    DetailBackClickListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
