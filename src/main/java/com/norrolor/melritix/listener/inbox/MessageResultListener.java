/*
 * Callbacks for one message request: either a MessageWrapper result or a parsed error.
 */
package com.norrolor.melritix.listener.inbox;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

public interface MessageResultListener {
    void onError(MyException ex);
    void onSuccess(MessageWrapper result);
}
