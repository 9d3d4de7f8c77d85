/*
 * Handles swipe-to-refresh by requesting pageSize posts from offset 0, however many rows are
 * loaded.
 */
package com.norrolor.personal.usermodule;

import android.support.v4.widget.SwipeRefreshLayout;

class PostRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyPostFragment outer;
    PostRefreshListener(MyPostFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh() {
        outer.postListPresenter.loadPosts(outer.pageSize, 0);
    }
}
