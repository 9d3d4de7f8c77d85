/*
 * Puts the given SwipeRefreshLayout into its refreshing state when run, so the change can be
 * posted instead of made inline.
 */
package com.norrolor.personal.helper;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeRefreshRunnable implements Runnable {
    final SwipeRefreshLayout layout;

    SwipeRefreshRunnable(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setRefreshing(true);
    }
}
