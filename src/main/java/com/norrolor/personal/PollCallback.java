/*
 * Handles each auto-refresh poll of CommentFragment. handlePoll, reached from onFailure, appends
 * newer messages and then reposts autoRefreshTask to refreshHandler, which keeps the poll loop
 * running; onSuccess goes to an empty method. appendMessages keeps the reader's place: it sticks
 * to the bottom when the list was empty or scrolled to the end, and otherwise restores the first
 * visible row and its pixel offset.
 */
package com.norrolor.personal;

import android.view.View;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.android.ResponseListener;

import java.util.ArrayList;
import java.util.List;

class PollCallback implements ResponseListener {
    final CommentFragment fragment;
    PollCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Exception error, Object extra) {
        ignorePoll(error, (MessageWrapper) extra);
    }
    @Override
    public void onFailure(Exception error, Object extra) {
        handlePoll(error, (MessageWrapper) extra);
    }

    public void ignorePoll(Exception error, MessageWrapper messageWrapper) {}
    /**
     * messageWrapper is null when the call failed. The next poll is scheduled 10000 ms (10 s) later
     * even when this one failed, unless refreshHandler is null.
     */
    public void handlePoll(Exception error, MessageWrapper messageWrapper)
    {
        appendMessages(error, messageWrapper == null ? null : messageWrapper.MessageList);
        if (fragment.refreshHandler != null) {
            fragment.refreshHandler.postDelayed(fragment.autoRefreshTask, 10000);
        }
    }

    private void appendMessages(Exception error, List<Message> messages) {
        // An empty or failed poll leaves the list, its scroll position and its spinner unchanged.
        if (error == null && messages != null && !messages.isEmpty()) {
            // The reader counts as being at the end when the last visible position equals count
            // plus 1. For example, with 30 messages the last visible position must be 31.
            boolean forceBottom = fragment.commentAdapter.getCount() == 0 || fragment.listView.getLastVisiblePosition() == fragment.commentAdapter
                    .getCount() + 1;
            // Saved before addMessages so the same row and offset can be restored afterwards.
            // topOffset is 0 when the list has no child views.
            int firstVisiblePosition = fragment.listView.getFirstVisiblePosition();
            View topView = fragment.listView.getChildAt(0);
            int topOffset = topView == null ? 0 : topView.getTop();
            fragment.commentAdapter.addMessages((ArrayList<Message>) messages);
            if (forceBottom) {
                fragment.listView.setSelection(fragment.commentAdapter.getCount() - 1);
            } else {
                fragment.listView.setSelectionFromTop(firstVisiblePosition, topOffset);
            }

            // Same rule as a normal load: the load-more control shows only for a batch of 50 or
            // more.
            fragment.headerView.setLoadMoreVisible(messages.size() >= 50);
            fragment.listView.setHasMorePage(false);
            fragment.listView.hideLoadMoreProgress();
        }
    }
}
