/*
 * Back-arrow click listener that sends the tap to CreateGuildActivity's onBackPressed, so it acts
 * like the system back key.
 */
package com.norrolor.personal.group;

import android.view.View;

class CreateGuildBackListener implements View.OnClickListener {

    final CreateGuildActivity activity;

    CreateGuildBackListener(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
