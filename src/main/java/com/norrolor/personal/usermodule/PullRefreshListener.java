/*
 * On a swipe-to-refresh, asks the loader for pageSize items with 0 as the second argument, where a
 * load-more passes the adapter's count.
 */
package com.norrolor.personal.usermodule;

import android.support.v4.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TaggedCommentsFragment fragment;

    PullRefreshListener(TaggedCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loader.loadRange(fragment.pageSize, 0);
    }
}
