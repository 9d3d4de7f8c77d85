package com.norrolor.personal.events;

public class ShareEvents {
	/**
	 * Posted when a share went through. Marker event that carries no data; only its type matters.
	 */
	public static class ShareCompleted {
	}
}
