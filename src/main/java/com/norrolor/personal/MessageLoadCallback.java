/*
 * Appends a loaded batch of messages to OneOnOneMessageFragment's adapter and updates the list's
 * paging controls. A response delivered through onFailure goes to appendMessages with the
 * wrapper's MessageList, or null when there is no wrapper; onSuccess goes to the empty
 * onMessagesError. An error is logged and handed to ErrorHandler, and nothing is added.
 */
package com.norrolor.personal;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

import java.util.ArrayList;
import java.util.List;

 class MessageLoadCallback implements ResponseListener<MessageWrapper> {

    final OneOnOneMessageFragment owner;

    MessageLoadCallback(OneOnOneMessageFragment owner) {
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
    }

    public void onMessagesError(Exception error, MessageWrapper wrapper) {

    }

    private void appendMessages(Exception e, List<Message> messages) {
        if(e != null){
            AgmoLog.logDebug(e.toString());
            ErrorHandler.handleError(owner.getActivity(), e);
            return;
        }

        if (messages != null) {
            boolean shouldAutoScrollToBottom = false;
            // Jumps to the last row only when the adapter was empty before this batch, so a first
            // load starts at the newest message.
            if (owner.messageAdapter.getCount() == 0) {
                shouldAutoScrollToBottom = true;
            }

            owner.messageAdapter.addMessages((ArrayList) messages);

            if (shouldAutoScrollToBottom) {
                owner.listView.setSelection(owner.messageAdapter.getCount() - 1);
            }
            // The header's load-more control shows only for a batch of 50 or more, e.g. 50 shows
            // it and 49 hides it; bottom paging on the list itself is always turned off.
            owner.headerView.setLoadMoreVisible(messages.size() >= 50);
            owner.listView.setHasMorePage(false);
            owner.listView.hideLoadMoreProgress();
        }
    }

}
