/*
 * Feeds MessageService results into the main message list and keeps paging state in step with
 * them: errors become a toast, and a has-more report ends the current load.
 */
package com.norrolor.personal.chatroom;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.listener.inbox.ThreadListener;
import com.norrolor.personal.helper.ViewHelper;
import com.norrolor.personal.util.ToastUtil;

import java.util.List;

class MessageListListener implements ThreadListener {
    final ChatroomFragment fragment;

    MessageListListener(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessagesLoaded(List<Message> messages) {
        fragment.messageAdapter.addMessages(messages);
    }

    @Override
    public void onMessagesAppended(List<Message> messages) {
        fragment.messageAdapter.addMessages(messages);
        // Keeps the first newly added row in view: with 40 items after appending 15, it scrolls to
        // position 25.
        fragment.messageRecyclerView.scrollToPosition(fragment.messageAdapter.getItemCount() - messages.size());
    }

    @Override
    public void onError(Exception exception) {
        ToastUtil.showError(exception, fragment.getActivity());
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onHasMoreChanged(boolean hasMore) {
        // Once nothing more remains, pull-to-refresh is switched off; scroll paging stays enabled
        // only while hasMore is true.
        if (!hasMore) {
            fragment.refreshLayout.setEnabled(false);
            fragment.refreshLayout.setOnTouchListener(new TouchIgnoreListener(this));
        }
        fragment.scrollListener.setEnabled(hasMore);
        fragment.scrollListener.finishLoading();
        fragment.hideLoading();
        ViewHelper.stopRefreshing(fragment.refreshLayout);
    }

    @Override
    public void onUnreadCount(int unreadCount) {

    }
}
