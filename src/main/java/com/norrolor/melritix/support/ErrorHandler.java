/*
 * Turns a job failure into an ErrorResult posted on EventBus, choosing the error by the
 * throwable's type.
 */
package com.norrolor.melritix.support;

import com.norrolor.melritix.appmodule.AppModule;
import com.norrolor.melritix.appmodule.AppResources;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;

import java.net.UnknownHostException;

import de.greenrobot.event.EventBus;

public class ErrorHandler {
    public static void handleError(Throwable throwable) {
        // The cause is checked first, so a throwable wrapping UnknownHostException gets the
        // localized network_connection_lost message. A bare UnknownHostException has no such cause
        // and falls to the next branch.
        if (throwable.getCause() instanceof UnknownHostException) {
            MyException myException = new MyException(
                    AppModule.getContext().getString(
                            AppResources.StringRes.network_connection_lost));
            EventBus.getDefault().post(new ErrorResult(myException));
        } else if (throwable instanceof Exception) {
            EventBus.getDefault().post(new ErrorResult(MyException.parse(throwable.getMessage())));
        } else {
            // Throwables that are not Exceptions, such as OutOfMemoryError, get an ErrorResult
            // with no details.
            EventBus.getDefault().post(new ErrorResult());

        }
    }
}
