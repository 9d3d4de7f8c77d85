/*
 * Declares a two-outcome notification in which neither outcome carries any data.
 */
package com.norrolor.melritix.basemodule.utils;

public interface Callback {
	public void onSuccess();
	public void onFailure();
}
