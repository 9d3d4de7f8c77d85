/*
 * Handles each periodic poll for new messages in OneOnOneMessageFragment and keeps the poll loop
 * going. A response delivered through onFailure appends its MessageList and then schedules
 * pollTask again after 10 seconds, as long as the fragment still has a handler; onSuccess goes to
 * the empty onMessagesError and schedules nothing. Errors and empty batches are skipped without
 * logging, adding or scrolling.
 */
package com.norrolor.personal;

import android.view.View;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

import java.util.ArrayList;
import java.util.List;

 class PollingMessageCallback implements ResponseListener<MessageWrapper> {

    final OneOnOneMessageFragment owner;

    PollingMessageCallback(OneOnOneMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Exception error, MessageWrapper wrapper) {
        onMessagesError(error, wrapper);
    }

    @Override
    public void onFailure(Exception error, MessageWrapper wrapper) {
        onMessages(error, wrapper);
    }

    public void onMessages(Exception error, MessageWrapper wrapper) {
        appendMessages(error, wrapper == null ? null : wrapper.MessageList);

        // Schedule the next poll.
        if(owner.handler != null){
            owner.handler.postDelayed(owner.pollTask, 10000L);
        }
    }

    public void onMessagesError(Exception error, MessageWrapper wrapper) {

    }

    private void appendMessages(Exception e, List<Message> messages) {
        if(e != null){
            return;
        }

        if (messages != null  && !messages.isEmpty()) {
            // Stay at the bottom when the list was empty or already scrolled to the end,
            // otherwise keep the current scroll position.
            boolean shouldAutoScrollToBottom = false;
            if (owner.messageAdapter.getCount() == 0) {
                shouldAutoScrollToBottom = true;
            }

            // Counts as scrolled to the end when the last visible position equals the adapter
            // count plus one, e.g. 21 with 20 messages.
            if (owner.listView.getLastVisiblePosition() == owner.messageAdapter.getCount() + 1) {
                shouldAutoScrollToBottom = true;
            }

            // The first visible row and its pixel offset are saved before adding, so
            // setSelectionFromTop can put the same row back at the same place.
            int position = owner.listView.getFirstVisiblePosition();
            View v = owner.listView.getChildAt(0);
            int offset = (v == null) ? 0 : v.getTop();

            owner.messageAdapter.addMessages((ArrayList) messages);

            if (shouldAutoScrollToBottom){
                owner.listView.setSelection(owner.messageAdapter.getCount()-1);
            } else {
                owner.listView.setSelectionFromTop(position, offset);
            }

            // A batch of 50 or more messages shows the header's load-more control; bottom paging
            // on the list is always turned off.
            owner.headerView.setLoadMoreVisible(messages.size() >= 50);
            owner.listView.setHasMorePage(false);
            owner.listView.hideLoadMoreProgress();

        }
    }

}
