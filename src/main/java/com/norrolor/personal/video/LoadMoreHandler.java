/*
 * Handles the list's load-more event by calling submitReply with 15, the adapter's current item
 * count and the category id. RefreshHandler makes the same call but passes 0 in place of the
 * count.
 */
package com.norrolor.personal.video;

import com.norrolor.personal.widget.EndlessListView;

class LoadMoreHandler implements EndlessListView.LoadMoreListener {
    final VideoListFragment fragment;
    LoadMoreHandler(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.postService.submitReply(15, fragment.adapter.getCount(), fragment.category.getCategoryId());
    }
}
