package com.norrolor.personal.polling;

/**
 * Run from onViewCreated before the first load, so the refresh spinner shows until a result
 * turns it off.
 */
class ShowRefreshRunnable implements Runnable {
    final QuestionListFragment fragment;

    ShowRefreshRunnable(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
