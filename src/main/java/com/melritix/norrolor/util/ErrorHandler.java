/*
 * Turns a throwable into an ErrorResult event on the default EventBus, with a network message for
 * lost hosts.
 */
package com.melritix.norrolor.util;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.core.ProductModule;
import com.melritix.norrolor.core.R;

import de.greenrobot.event.EventBus;

import java.net.UnknownHostException;

public class ErrorHandler {
	
	public static void handleError(Throwable e){
		// network error
		if(e.getCause() instanceof UnknownHostException){
			MyException err = new MyException(ProductModule.getContext().getString(R.string.network_connection_lost));
			EventBus.getDefault().post(new ErrorResult(err));
		}
		else if(e instanceof Exception){
			// Other exceptions have their message parsed into a MyException; throwables that are
			// not an Exception, such as an Error, post an empty ErrorResult.
			EventBus.getDefault().post(new ErrorResult(MyException.parse(e.getMessage())));
		}
		else{
			EventBus.getDefault().post(new ErrorResult());
		}
	}
}
