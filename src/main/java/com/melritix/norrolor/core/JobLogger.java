/*
 * Routes the job queue's log calls to Android's log under the single tag JOBS, building each
 * message with String.format from the text and its arguments before it is written.
 */
package com.melritix.norrolor.core;

import android.util.Log;

import com.path.android.jobqueue.log.CustomLogger;

class JobLogger implements CustomLogger {
	final ProductModule productModule;
	private static final String TAG = "JOBS";

	JobLogger(ProductModule productModule) {
		this.productModule = productModule;
	}

	@Override
	public boolean isDebugEnabled() {
		// Always false, so a caller that checks this before logging will skip debug output.
		return false;
	}

	@Override
	public void d(String text, Object... args) {
		// String.format fills the text with the varargs, so a text with more format specifiers
		// than args throws instead of logging.
		Log.d(TAG, String.format(text, args));
	}

	@Override
	public void e(Throwable t, String text, Object... args) {
		Log.e(TAG, String.format(text, args), t);
	}

	@Override
	public void e(String text, Object... args) {
		Log.e(TAG, String.format(text, args));
	}

}
