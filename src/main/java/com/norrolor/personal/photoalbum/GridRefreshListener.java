/*
 * A pull-to-refresh reloads from the start, asking for 10 posts at offset 0 in the fragment's
 * category; showPosts then replaces the grid.
 */
package com.norrolor.personal.photoalbum;

import android.support.v4.widget.SwipeRefreshLayout;

class GridRefreshListener implements   SwipeRefreshLayout.OnRefreshListener{

    final PhotoGridFragment fragment;

    GridRefreshListener(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.postLoader.submitReply(10, 0, fragment.category.getCategoryId());
    }
}
