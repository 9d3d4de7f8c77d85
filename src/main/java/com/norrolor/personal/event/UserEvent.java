package com.norrolor.personal.event;

public class UserEvent {
	/**
	 * Asks the friend list to reload. Marker event that carries no data; only its type matters.
	 */
	public static class RefreshEvent {
	}
}
