/*
 * Callbacks for an inbox: unread count, the full message list, appended sets, loading and has-more
 * state, and errors as a plain Exception.
 */
package com.norrolor.melritix.listener.inbox;

import com.norrolor.melritix.basemodule.personalmodel.Message;

import java.util.List;

public interface InboxListener {
    void onUnreadCount(int unreadCount);
    void onError(Exception ex);
    void onMessagesLoaded(List<Message> allMessages);
    void onLoadingChanged(boolean loadingChanged);
    void onMessagesAppended(List<Message> nextSetOfMessages);
    void onHasMoreChanged(boolean hasMore);
}
