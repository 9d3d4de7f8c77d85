/*
 * Declares one hook that receives the MyException describing a failure.
 */
package com.norrolor.melritix.basemodule.utils;

import com.norrolor.melritix.basemodule.model.MyException;

public interface ErrorCallback {
	public void onError(MyException exception);
}
