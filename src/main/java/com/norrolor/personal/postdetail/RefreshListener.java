/*
 * Pull-to-refresh reloads the first page of comments for the current post: 15 starting at offset
 * 0. CommentListCallback.setRefreshing later stops the spinner.
 */
package com.norrolor.personal.postdetail;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PostDetailFragment fragment;
    RefreshListener(PostDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        fragment.commentLoader.loadPageRange(fragment.post.PostId, 15, 0);
    }
}
