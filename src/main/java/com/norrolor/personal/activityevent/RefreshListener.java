/*
 * Pull-to-refresh handler that asks the fragment's presenter again for the first 15 posts of its
 * category, from offset 0.
 */
package com.norrolor.personal.activityevent;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * on Refresh list listener
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActivityEventFragment fragment;

    RefreshListener(ActivityEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.postService.submitReply(15, 0, fragment.category.getCategoryId());
    }
}
