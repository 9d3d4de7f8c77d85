/*
 * Opens the join confirmation for a guild row: the clicked view carries its Guild as a tag, and
 * that guild's GroupId goes to the join dialog.
 */
package com.norrolor.personal.group.view;

import android.view.View;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.personal.group.dialog.GroupDialogs;

class GuildItemClickListener implements View.OnClickListener {
    final GuildListItemView itemView;

    GuildItemClickListener(GuildListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The tag is set by GuildListItemView.bind on the same container this listener is attached
        // to, so it holds the row's current guild.
        Guild guild = (Guild) v.getTag();
        GroupDialogs.confirmJoinGroup(v.getContext(), guild.GroupId);
    }
}
