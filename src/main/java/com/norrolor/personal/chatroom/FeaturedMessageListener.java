/*
 * Feeds MessageService results into the featured strip: first loads and appended pages are both
 * added to featuredAdapter, and errors become a toast.
 */
package com.norrolor.personal.chatroom;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.listener.inbox.InboxListener;
import com.norrolor.personal.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class FeaturedMessageListener implements InboxListener {
    final ChatroomFragment fragment;

    FeaturedMessageListener(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessagesLoaded(List<Message> list) {
        fragment.featuredAdapter.addMessages((ArrayList) list);
    }

    @Override
    public void onMessagesAppended(List<Message> messages) {
        fragment.featuredAdapter.addMessages((ArrayList) messages);
    }

    @Override
    public void onError(Exception e) {
        ToastUtil.showError(e, fragment.getActivity());
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onHasMoreChanged(boolean hasMore) {
        // hasMore becomes the adapter's awaiting-last-item flag; when it is false the strip's
        // load-more spinner is hidden too, since no further page will end it.
        fragment.featuredAdapter.setAwaitingLastItem(hasMore);
        if (!hasMore)
            fragment.featuredList.hideLoadMoreProgress();
    }

    @Override
    public void onUnreadCount(int unreadCount) {
    }
}
