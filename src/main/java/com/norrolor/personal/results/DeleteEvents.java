/*
 * DeleteEvent has no fields; its type alone is the whole signal.
 */
package com.norrolor.personal.results;

public class DeleteEvents {
	public static class DeleteEvent {
		
	}
}
