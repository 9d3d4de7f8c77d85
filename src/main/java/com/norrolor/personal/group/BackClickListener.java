/*
 * Forwards each toolbar navigation click to GuildMessageActivity.onBackPressed, so the arrow acts
 * like the system back key.
 */
package com.norrolor.personal.group;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final GuildMessageActivity activity;

    BackClickListener(GuildMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
