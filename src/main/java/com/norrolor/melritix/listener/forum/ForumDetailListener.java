/*
 * Callbacks for one forum's detail view: the forum itself, its message lists either whole or as a
 * page tied to a picked date string, status text, and errors.
 */
package com.norrolor.melritix.listener.forum;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;

import java.util.List;

public interface ForumDetailListener {
    void onError(MyException ex);
    void onForumLoaded(Forum forum);
    void onStatus(String status);
    void onMessageListsLoaded(List<MessageList> messageListList);
    void onMessageListsPage(List<MessageList> messageListList, String datePicked);
}
