/*
 * Connects the message adapter's load-more request to ForumCommentFragment.loadComments, which
 * fetches the next page only while no earlier request is pending.
 */
package com.norrolor.personal.forum;

import com.norrolor.personal.forum.adapter.ExpandableMessageAdapter;

class ForumAdapterListener implements ExpandableMessageAdapter.LoadMoreListener {
    final ForumCommentFragment fragment;

    ForumAdapterListener(final ForumCommentFragment forumCommentFragment) {
        this.fragment = forumCommentFragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadComments();
    }
}
