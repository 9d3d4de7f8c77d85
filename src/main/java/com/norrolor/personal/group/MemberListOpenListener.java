/*
 * Opens GuildMemberActivity with no extras on each click; that activity reads the guild from app
 * storage instead.
 */
package com.norrolor.personal.group;

import android.content.Intent;
import android.view.View;

class MemberListOpenListener implements View.OnClickListener {
    private final GuildMessageActivity activity;

    MemberListOpenListener(GuildMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, GuildMemberActivity.class));
    }
}
