/*
 * Outcomes of a submit request: an error, a text message, or plain completion.
 */
package com.norrolor.melritix.submit.presenter;

import com.norrolor.melritix.basemodule.model.MyException;

public interface SubmitCallback {
    void onError(MyException e);
    void onMessage(String message);
    void onComplete();
}
