/*
 * Groups the contracts used by the verify presenters, each pairing one request with the listener
 * that receives its result. All except ResultContract extend Callback, so their implementations
 * also provide the onSuccess and onFailure hooks.
 */
package com.norrolor.melritix.verify;

import com.norrolor.melritix.register.RegisterListeners;
import com.norrolor.melritix.basemodule.utils.Callback;

public interface VerifyContracts {
    public interface VerifyContract extends Callback {
        void verify(String imagePath, RegisterListeners.SubmitListener callback);
    }

    public interface IdVerifyContract extends Callback {
        void verifyById(int selection, RegisterListeners.StateListener callback);
    }

    public interface DefaultValueContract extends Callback {
        void loadDefault(String signature, RegisterListeners.LookupListener listener);
    }

    public interface CodeContract extends Callback {
        void checkCode(String code, RegisterListeners.CodeListener view);
    }

    public interface ResultContract {
        void showResult(String code, RegisterListeners.ConfirmListener view);
    }
}
