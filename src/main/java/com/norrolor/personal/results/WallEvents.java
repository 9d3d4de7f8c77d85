/*
 * PollErrorEvent has no fields; its type alone is the signal.
 */
package com.norrolor.personal.results;

public class WallEvents {

	public static class PollErrorEvent {

	}

}
