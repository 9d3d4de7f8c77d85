/*
 * Callback contract for loading chat history: delivers the loaded messages, a parsed error, or a
 * status text.
 */
package com.norrolor.melritix.listener.chat;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.Message;

import java.util.List;

public interface ChatHistoryListener {
    void onMessagesLoaded(List<Message> list);
    void onError(MyException ex);
    void onStatus(String status);
}
