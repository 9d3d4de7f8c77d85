/*
 * Click listener that passes taps to GuildActivity's onBackPressed, matching the system back key.
 */
package com.norrolor.personal.group;

import android.view.View;

class GuildBackListener implements View.OnClickListener {

    final GuildActivity activity;

    GuildBackListener(GuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
