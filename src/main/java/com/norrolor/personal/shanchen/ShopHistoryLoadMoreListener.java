/*
 * Loads the next page of redemptions when the EndlessListView asks for more, using the adapter's
 * current count as the offset: with 20 rows shown, the request starts at 20.
 */
package com.norrolor.personal.shanchen;

import com.norrolor.personal.widget.EndlessListView;

class ShopHistoryLoadMoreListener implements EndlessListView.LoadMoreListener {
    final ShopHistoryFragment host;

    ShopHistoryLoadMoreListener(ShopHistoryFragment host) {
        this.host = host;
    }

    @Override
    public void onLoadMore() {
        host.historyLoader.loadRedemptionsByType(ShopHistoryFragment.pageSize, host.adapter.getCount(), 0);
    }
}
