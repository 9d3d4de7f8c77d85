/*
 * LoginEvent records whether a login succeeded, exposed through isSuccess().
 */
package com.norrolor.personal.results;

public class LoginEvents {
	public static class LoginEvent {
		private boolean success;

		public LoginEvent(boolean success) {
			super();
			this.success = success;
		}

		public boolean isSuccess() {
			return success;
		}

	}
}
