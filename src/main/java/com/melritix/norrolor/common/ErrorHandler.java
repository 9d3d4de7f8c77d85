/*
 * Turns a failure into an ErrorResult posted on the default EventBus, with a network-lost message
 * when the cause is an unknown host.
 */
package com.melritix.norrolor.common;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.polling.PollingModule;
import com.melritix.norrolor.polling.ResourceIds;

import java.net.UnknownHostException;

import de.greenrobot.event.EventBus;

public class ErrorHandler {
	public static void handleError(Throwable throwable) {
		// Only the direct cause is checked, so a bare UnknownHostException falls through to the
		// Exception branch; throwable must not be null.
		if (throwable.getCause() instanceof UnknownHostException) {
			MyException myException = new MyException(PollingModule.getContext().getString(ResourceIds.StringIds.network_connection_lost));
			EventBus.getDefault().post(new ErrorResult(myException));
		} else if (throwable instanceof Exception) {
			MyException myException = MyException.parse(throwable.getMessage());
			EventBus.getDefault().post(new ErrorResult(myException));
		} else {
			// A non-Exception Throwable posts an ErrorResult with no error attached.
			EventBus.getDefault().post(new ErrorResult());
		}

	}
}
