/*
 * Runnable posted by OneOnOneMessageFragment that calls loadLatestMessages once each time it runs.
 */
package com.norrolor.personal;

class PollRunnable implements Runnable {
	final OneOnOneMessageFragment fragment;

	PollRunnable(OneOnOneMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadLatestMessages();
	}
}
