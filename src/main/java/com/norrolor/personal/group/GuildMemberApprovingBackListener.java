/*
 * Routes a tap on the approval screen's back control to the activity's normal back handling.
 */
package com.norrolor.personal.group;

import android.view.View;

class GuildMemberApprovingBackListener implements View.OnClickListener {
    private final GuildMemberApprovingActivity activity;

    GuildMemberApprovingBackListener(GuildMemberApprovingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
