/*
 * Callback contract for syncing chat messages: reports the unread count, the full loaded list,
 * appended sets, loading and has-more changes, and errors.
 */
package com.norrolor.melritix.listener.conversation;

import com.norrolor.melritix.basemodule.personalmodel.Message;

import java.util.List;

public interface ChatSyncListener {
    void onUnreadCount(int unreadCount);
    void onError(Exception ex);
    void onMessagesLoaded(List<Message> allMessages);
    void onLoadingChanged(boolean loadingChanged);
    void onMessagesAppended(List<Message> nextSetOfMessages);
    void onHasMoreChanged(boolean hasMore);
}
