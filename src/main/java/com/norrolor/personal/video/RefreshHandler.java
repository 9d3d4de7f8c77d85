/*
 * Handles pull-to-refresh by calling submitReply with 15, 0 and the category id, which is the same
 * call onViewCreated makes for the first load.
 */
package com.norrolor.personal.video;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    final VideoListFragment fragment;
    RefreshHandler(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.postService.submitReply(15, 0, fragment.category.getCategoryId());
    }
}
