/*
 * Scroll listener for an EndlessGridView's grid. It enables pull-to-refresh only while the grid
 * sits exactly at its top, forwards both callbacks to the owner's optional scrollListener, and
 * requests the next page when the user scrolls to the bottom. It reads and writes the owner's
 * fields columns, loading, hasMorePage and progressBar directly.
 */
package com.norrolor.personal.widget;

import android.view.View;
import android.widget.AbsListView;

class EndlessGridScrollListener implements AbsListView.OnScrollListener {

    final EndlessGridView owner;

    EndlessGridScrollListener(EndlessGridView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // columns holds the latest scroll state, not a column count; onScroll reads it so a load
        // starts only while the grid is moving.
        owner.columns = scrollState;
        if (owner.scrollListener != null) {
            owner.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean isTop = false;
        if (owner.gridView != null && owner.gridView.getChildCount() > 0) {
            boolean firstItemVisible = (owner.gridView.getFirstVisiblePosition() == 0);
            // Position 0 on screen is not enough; its child must also be unshifted, with a top of
            // 0.
            boolean topOfFirstItemVisible = (owner.gridView.getChildAt(0).getTop() == 0);
            isTop = firstItemVisible && topOfFirstItemVisible;
        }

        if (owner.refreshLayout != null) {
            owner.refreshLayout.setEnabled(isTop);
        }

        if (owner.scrollListener != null) {
            owner.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (owner.loadMoreListener != null) {
            // If visibleItemCount equals totalItemCount, it means we should hide load-more button
            if (visibleItemCount == totalItemCount) {
                owner.progressBar.setVisibility(View.GONE);
            } else {
                // Example: first 12, visible 8, total 20 gives 20 >= 20, so the last item is on
                // screen.
                boolean isBottom = (firstVisibleItem + visibleItemCount >= totalItemCount);
                if (owner.hasMorePage && !owner.loading && isBottom && owner.columns != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    owner.progressBar.setVisibility(View.VISIBLE);
                    // Only this line sets loading, and nothing here clears it. The owner has to
                    // reset it after a page arrives, or no later load is requested.
                    owner.loading = true;
                    owner.notifyLoadMore();
                }
            }
        }
    }

}
