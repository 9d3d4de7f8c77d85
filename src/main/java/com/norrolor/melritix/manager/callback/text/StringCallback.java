/*
 * Listener for an operation that yields one string through onResult, bracketed by onStart and
 * onFinish.
 */
package com.norrolor.melritix.manager.callback.text;

import com.norrolor.melritix.basemodule.model.MyException;

public interface StringCallback {
    void onStart();

    void onError(MyException myException);

    void onResult(String str);

    void onSuccess();

    void onFinish();
}
