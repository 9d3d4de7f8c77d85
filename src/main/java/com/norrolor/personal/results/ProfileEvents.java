/*
 * ProfileUpdatedEvent has no fields; its type alone is the signal.
 */
package com.norrolor.personal.results;

public class ProfileEvents {
	public static class ProfileUpdatedEvent {

	}
}
