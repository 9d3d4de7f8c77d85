package com.norrolor.melritix.tac.presenter;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.TAC;

/**
 * Result listeners for the TAC models; each one also receives errors through ErrorCallback.
 */
public interface TacListeners {
    interface UserListener extends ErrorCallback {
        void onUser(AppUser user);
    }

    interface DoneListener extends ErrorCallback {
        void onDone();
    }

    interface TacListener extends ErrorCallback {
        void onTac(TAC tac);
    }
}
