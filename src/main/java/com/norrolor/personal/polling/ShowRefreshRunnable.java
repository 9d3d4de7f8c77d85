package com.norrolor.personal.polling;

/**
 * Scheduled from onViewCreated so the refresh spinner appears once layout is under way.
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
