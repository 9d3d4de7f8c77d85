/*
 * Connects EndlessHListView's load-more event to CommentFragment2.loadFeaturedMessages, whose
 * results come back through LoadMessagesCallback2.
 */
package com.norrolor.personal;

import com.norrolor.personal.widget.EndlessHListView;

class LoadMoreListener5 implements EndlessHListView.LoadMoreListener {
    final CommentFragment2 fragment;

    @Override
    public void onLoadMore() {
        fragment.loadFeaturedMessages();
    }

    LoadMoreListener5(CommentFragment2 fragment) {
        this.fragment = fragment;
    }
}
