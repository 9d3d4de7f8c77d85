/*
 * On pull-to-refresh, asks the forum loader again for the first 15 messages of the forum, starting
 * at 0, just as onViewCreated does.
 */
package com.norrolor.personal.forum;

import android.support.v4.widget.SwipeRefreshLayout;

class ForumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ForumDetailFragment fragment;

    ForumRefreshListener(final ForumDetailFragment forumDetailFragment) {
        this.fragment = forumDetailFragment;
    }

    @Override
    public void onRefresh() {
        fragment.forumLoader.loadComments(fragment.forum.ForumId, 15, 0, fragment.loading);
    }
}
