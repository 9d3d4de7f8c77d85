/*
 * Turns a failure into an ErrorResult posted on the default EventBus, so subscribers receive
 * errors rather than callers handling them.
 */
package com.norrolor.melritix.usermodule.util;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.usermodule.AppContext;
import com.norrolor.melritix.usermodule.ResourceIds;

import java.net.UnknownHostException;

import de.greenrobot.event.EventBus;

public class ErrorHandler {
    public static void reportError(Throwable e) {
        // Only the direct cause is checked. A host lookup failure gets the localized network
        // message, other Exceptions go through MyException.parse on their message, and other
        // throwables post an empty ErrorResult.
        if (e.getCause() instanceof UnknownHostException) {
            MyException me = new MyException(AppContext.getContext().getString(ResourceIds.Ids.network_connection_lost));
            EventBus.getDefault().post(new ErrorResult(me));
        } else if (e instanceof Exception)
            EventBus.getDefault().post(new ErrorResult(MyException.parse(e.getMessage())));
        else
            EventBus.getDefault().post(new ErrorResult());
    }
}
