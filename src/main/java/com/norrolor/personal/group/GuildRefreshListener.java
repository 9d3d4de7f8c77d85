/*
 * Handles pull-to-refresh on the guild list. It restarts paging from offset 0 and fetches the
 * group list again.
 */
package com.norrolor.personal.group;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.group.jobs.FetchGroupListJob;

class GuildRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    private final GuildFragment fragment;

    GuildRefreshListener(GuildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // With refresh true, loadGuilds requests offset 0, so the answer replaces the list instead
        // of being appended.
        fragment.loadGuilds(Guild.GroupStatusType.ALL, true);
        MyApplication.getInstance().getJobManager().addJob(
            new FetchGroupListJob()
        );
    }
}
