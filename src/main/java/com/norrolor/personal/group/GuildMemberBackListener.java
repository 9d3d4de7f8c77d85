/*
 * Routes a tap on the member screen's back control to the activity's normal back handling.
 */
package com.norrolor.personal.group;

import android.view.View;

class GuildMemberBackListener implements View.OnClickListener {
    private final GuildMemberActivity activity;

    GuildMemberBackListener(GuildMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
