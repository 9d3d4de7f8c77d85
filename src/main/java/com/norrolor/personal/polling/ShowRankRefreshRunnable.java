package com.norrolor.personal.polling;

/**
 * Scheduled from onViewCreated so the refresh spinner appears once layout is under way.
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
