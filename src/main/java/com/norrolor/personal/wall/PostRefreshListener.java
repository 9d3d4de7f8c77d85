/*
 * Pull-to-refresh reloads from the start, using the same arguments, 15 and 0, as the first load in
 * PostListFragment.
 */
package com.norrolor.personal.wall;

import android.support.v4.widget.SwipeRefreshLayout;

class PostRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PostListFragment fragment;

    PostRefreshListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.postPresenter
            .submitReply(15, 0, fragment.category.getCategoryId());
    }
}
