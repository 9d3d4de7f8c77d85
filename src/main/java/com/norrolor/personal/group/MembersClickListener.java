/*
 * Opens GuildMemberActivity from OldGuildMessageActivity, copying every extra from the activity's
 * own intent so the member screen gets the same extras.
 */
package com.norrolor.personal.group;

import android.content.Intent;
import android.view.View;

class MembersClickListener implements View.OnClickListener {

    final OldGuildMessageActivity activity;

    MembersClickListener(OldGuildMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GuildMemberActivity.class);
        intent.putExtras(activity.getIntent().getExtras());
        activity.startActivity(intent);
    }
}
