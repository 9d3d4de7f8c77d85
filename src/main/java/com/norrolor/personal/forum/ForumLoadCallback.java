/*
 * Receives each page of comments requested by ForumCommentFragment.loadComments; onSuccess is
 * empty, and the page is handled in onFailure when e is null.
 */
package com.norrolor.personal.forum;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Forum;

class ForumLoadCallback implements ResponseListener<Forum> {
    final ForumCommentFragment fragment;

    ForumLoadCallback(final ForumCommentFragment forumCommentFragment) {
        this.fragment = forumCommentFragment;
    }

    @Override
    public void onSuccess(final Exception e, final Forum response) {
        // Do Nothing
    }

    @Override
    public void onFailure(final Exception e, final Forum response) {
        // Reopened before the checks, so an error or a response after detaching still allows
        // another load.
        fragment.canLoadMore = true;
        if (fragment.getActivity() != null && e == null) {
            fragment.bindForum(response);
            fragment.messageAdapter.addMessages(response.MessageList);
            // A page of 20 or more means more may follow: 20 keeps paging on, 12 turns it off in
            // both the adapter and the list.
            fragment.messageAdapter.setLoadMoreEnabled(response.MessageList.size() >= 20);
            fragment.listView.setHasMorePage(response.MessageList.size() >= 20);
        }
    }
}
