/*
 * Callbacks for a forum's message lists, split by how the list changes: initial load, appended
 * page, full refresh, or update of existing entries. They also cover the forum itself,
 * loading-state changes, and errors.
 */
package com.norrolor.melritix.listener.forum;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;

import java.util.List;

public interface ForumMessagesListener {
    void onError(MyException ex);
    void onForumLoaded(Forum forum);
    void onMessageListsLoaded(List<MessageList> forumMsgs);
    void onLoadingChanged(boolean loadingChanged);
    void onMessageListsAppended(List<MessageList> messageLists);
    void onMessageListsRefreshed(List<MessageList> forumMsgs);
    void onMessageListsUpdated(List<MessageList> updatedForumMsgList);
}
