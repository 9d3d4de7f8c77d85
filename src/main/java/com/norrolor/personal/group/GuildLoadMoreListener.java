/*
 * Asks the guild list for its next page when the endless list reaches its end.
 */
package com.norrolor.personal.group;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.personal.widget.EndlessListView;

class GuildLoadMoreListener implements EndlessListView.LoadMoreListener{

    private final GuildFragment fragment;

    GuildLoadMoreListener(GuildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // With refresh false the offset is the current row count, so the next page is appended.
        fragment.loadGuilds(Guild.GroupStatusType.ALL, false);
    }
}
