/*
 * On a pull-to-refresh gesture, reloads the purchase history from offset zero, using the
 * fragment's shared page size of 15.
 */
package com.norrolor.personal.shanchen;

import android.support.v4.widget.SwipeRefreshLayout;

class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ShopHistoryFragment fragment;

    HistoryRefreshListener(ShopHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The third argument, 0, is the same value the fragment's first load passes.
        fragment.historyLoader.loadRedemptionsByType(ShopHistoryFragment.pageSize, 0, 0);
    }
}
