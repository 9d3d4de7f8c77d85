/*
 * Callbacks for one conversation request: a resulting MessageWrapper, a parsed error, or a status
 * text.
 */
package com.norrolor.melritix.listener.conversation;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

public interface ConversationListener {
    void onError(MyException ex);
    void onSuccess(MessageWrapper result);
    void onStatus(String text);
}
