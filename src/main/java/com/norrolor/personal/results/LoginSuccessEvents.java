/*
 * LoginSuccessEvent has no fields; its type alone is the signal.
 */
package com.norrolor.personal.results;

public class LoginSuccessEvents {

	public static class LoginSuccessEvent {

	}

}
