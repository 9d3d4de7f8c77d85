package com.norrolor.personal;

import com.norrolor.personal.widget.EndlessListView;

/**
 * Lets CommentFragment's EndlessListView call loadMessages when it reaches its load-more point.
 */
class LoadMoreListener2 implements EndlessListView.LoadMoreListener {
    final CommentFragment fragment;
    LoadMoreListener2(CommentFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onLoadMore() {
        fragment.loadMessages();
    }
}
