/*
 * Requests the next 15 messages for ForumDetailFragment when its endless list reaches the end. It
 * sends the adapter's count of top-level messages, e.g. 30 after two full pages.
 */
package com.norrolor.personal.forum;

import com.norrolor.personal.widget.EndlessListView;

class ForumDetailLoadMoreListener implements EndlessListView.LoadMoreListener {
    final ForumDetailFragment fragment;

    ForumDetailLoadMoreListener(final ForumDetailFragment forumDetailFragment) {
        this.fragment = forumDetailFragment;
    }

    @Override
    public void onLoadMore() {
        // Loads next page of messages.
        fragment.forumLoader.loadComments(fragment.forum.getForumId(), 15,
                fragment.adapter.countTopLevelMessages(), fragment.loading);
    }
}
