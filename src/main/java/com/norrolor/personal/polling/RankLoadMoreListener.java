/*
 * When the list reaches its end, asks for the next 20 participants from the adapter's count; with
 * 40 shown the request starts at offset 40.
 */
package com.norrolor.personal.polling;

import com.norrolor.personal.widget.EndlessListView;

class RankLoadMoreListener implements EndlessListView.LoadMoreListener {
    final RankListFragment fragment;

    RankLoadMoreListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.postListLoader.loadParticipants(fragment.contestId, 20, fragment.participantAdapter.getCount());
    }
}
