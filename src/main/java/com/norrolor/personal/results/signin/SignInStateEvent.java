package com.norrolor.personal.results.signin;

/**
 * Asks the login screen to log out (true) or to open sign-up (false).
 */
public class SignInStateEvent {
	private boolean logout;

	public SignInStateEvent(boolean logout) {
		super();
		this.logout = logout;
	}

	public boolean isLogout() {
		return logout;
	}

}
