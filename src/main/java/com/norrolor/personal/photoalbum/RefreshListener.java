/*
 * On pull-to-refresh, requests the first 15 comments again from offset 0, the same request
 * onViewCreated makes.
 */
package com.norrolor.personal.photoalbum;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PostDetailFragment fragment;

    RefreshListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.commentLoader.loadPageRange(fragment.post.PostId, 15, 0);
    }
}
