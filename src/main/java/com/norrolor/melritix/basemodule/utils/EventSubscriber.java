/*
 * Offers an empty ErrorResult handler, so by default such events are ignored.
 */
package com.norrolor.melritix.basemodule.utils;

import com.norrolor.melritix.basemodule.event.ErrorResult;

public class EventSubscriber {

	public void onEventMainThread(ErrorResult errorResult) {

	}
}
