/*
 * PostUpdatedEvent has no fields; its type alone is the signal.
 */
package com.norrolor.personal.results;

public class PostEvents {
	public static class PostUpdatedEvent {

	}
}
