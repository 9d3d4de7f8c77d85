/*
 * Carries a single connected flag, fixed when the object is built.
 */
package com.norrolor.personal.results;

public class NetworkStateEvent {
	private boolean connected;

	public NetworkStateEvent(boolean connected) {
		this.connected = connected;
	}

	public boolean isConnected() {
		return connected;
	}

}
