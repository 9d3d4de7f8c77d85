/*
 * Declares one verify request that reports through a RegisterCallback.
 */
package com.norrolor.melritix.verify;

import com.norrolor.melritix.register.RegisterCallback;

public interface VerifyActionContract {
    void requestVerify(String id, String userName, RegisterCallback callback);
}
