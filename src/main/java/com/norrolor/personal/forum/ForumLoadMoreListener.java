/*
 * Triggered when the fragment's endless expandable list reaches its end, and calls loadComments,
 * which does nothing while a previous page is pending.
 */
package com.norrolor.personal.forum;

import com.norrolor.personal.widget.EndlessExplanableListView;

class ForumLoadMoreListener implements EndlessExplanableListView.LoadMoreListener {
    final ForumCommentFragment fragment;

    ForumLoadMoreListener(final ForumCommentFragment forumCommentFragment) {
        this.fragment = forumCommentFragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadComments();
    }
}
