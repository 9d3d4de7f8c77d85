/*
 * Requests the next page when the list reaches its end, passing the number of posts already
 * loaded. For example, with 30 posts shown it calls submitReply(15, 30, categoryId).
 */
package com.norrolor.personal.wall;

import com.norrolor.personal.widget.EndlessListView;

class PostLoadMoreListener implements EndlessListView.LoadMoreListener {
    final PostListFragment fragment;

    PostLoadMoreListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.postPresenter
            .submitReply(15, fragment.postAdapter.getCount(),
                              fragment.category.getCategoryId());
    }
}
