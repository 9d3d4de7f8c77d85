package com.norrolor.personal.shanchen;

/**
 * Run just before the first load starts; it only turns the pull spinner on.
 */
class ShowRefreshRunnable implements Runnable {
    final ShanChenProductFragment fragment;

    ShowRefreshRunnable(ShanChenProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
