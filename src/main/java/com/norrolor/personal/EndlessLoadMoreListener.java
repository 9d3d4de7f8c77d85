/*
 * Passes the endless list's load-more event to ChatroomListFragment.loadPage(false), which
 * requests the page after the rows already shown.
 */
package com.norrolor.personal;

import com.norrolor.personal.widget.EndlessListView;

class EndlessLoadMoreListener implements EndlessListView.LoadMoreListener {
    final ChatroomListFragment owner;

    EndlessLoadMoreListener(ChatroomListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.loadPage(false);
    }
}
