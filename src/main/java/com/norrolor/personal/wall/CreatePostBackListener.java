/*
 * Makes the toolbar navigation icon act like the system back button on the create-post screen.
 */
package com.norrolor.personal.wall;

import android.view.View;

class CreatePostBackListener implements View.OnClickListener {
    final CreatePostActivity activity;

    CreatePostBackListener(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
