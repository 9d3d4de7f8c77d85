package com.norrolor.personal.polling;

/**
 * Run from onViewCreated before the first load, so the refresh spinner shows until a result
 * or error turns it off.
 */
class ShowRankRefreshRunnable implements Runnable {
    final RankListFragment fragment;

    ShowRankRefreshRunnable(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
