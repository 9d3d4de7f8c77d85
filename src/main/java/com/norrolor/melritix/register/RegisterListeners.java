/*
 * Groups five listener types of the same shape, an onSuccess plus the onError inherited from
 * ErrorCallback; keeping them separate gives each presenter its own listener type.
 */
package com.norrolor.melritix.register;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;

public interface RegisterListeners {
    interface LookupListener  extends ErrorCallback{
        void onSuccess();
    }
    interface SubmitListener extends ErrorCallback{
        void onSuccess();
    }
    interface StateListener extends ErrorCallback{
        void onSuccess();
    }
    interface ConfirmListener extends ErrorCallback{
        void onSuccess();
    }
    interface CodeListener extends ErrorCallback{
        void onSuccess();
    }
}
