/*
 * Refreshed has no fields; its type alone is the signal.
 */
package com.norrolor.personal.results;

public class RefreshEvents {

	public static class Refreshed {

	}
}
