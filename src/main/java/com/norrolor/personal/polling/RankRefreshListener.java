/*
 * A pull to refresh asks for the first 20 participants again, from offset 0, for the stored
 * contest id.
 */
package com.norrolor.personal.polling;

import android.support.v4.widget.SwipeRefreshLayout;

class RankRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RankListFragment fragment;

    RankRefreshListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.postListLoader.loadParticipants(fragment.contestId, 20, 0);
    }
}
