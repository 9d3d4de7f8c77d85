/*
 * Turns a failure into an ErrorResult event on the default EventBus. Only the direct cause is
 * checked for UnknownHostException, which yields the localized network-lost message. Other
 * Exceptions, including an UnknownHostException thrown directly, have their message parsed by
 * MyException.parse. Any other Throwable posts an empty ErrorResult.
 */
package com.norrolor.melritix.post.support;

import de.greenrobot.event.EventBus;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.Resource;

import java.net.UnknownHostException;

public class ErrorPoster {

    public static void post(Throwable t) {
        Throwable inner = t.getCause();
        if(inner instanceof UnknownHostException) {
            MyException error = new MyException(PostModule.getContext().getString(Resource.Strings.network_connection_lost));
            EventBus.getDefault().post(new ErrorResult(error));
        } else if (t instanceof Exception) {
            EventBus.getDefault().post(new ErrorResult(MyException.parse(t.getMessage())));
        } else {
            EventBus.getDefault().post(new ErrorResult());
        }

    }
}
