/*
 * Callback contract for chat updates: newly received messages, a further set appended to what is
 * shown, loading-state changes, and errors.
 */
package com.norrolor.melritix.listener.chat;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.Message;

import java.util.List;

public interface ChatUpdateListener {
    void onMessagesReceived(List<Message> receivedMessages);
    void onError(MyException ex);
    void onLoadingChanged(boolean loadingChanged);
    void onMessagesAppended(List<Message> nextSetOfMessages);
}
