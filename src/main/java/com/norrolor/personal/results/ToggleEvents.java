/*
 * ToggleEvent carries a single enabled flag, fixed when the object is constructed.
 */
package com.norrolor.personal.results;

public class ToggleEvents {
	public static class ToggleEvent {
		private boolean enabled;

		public ToggleEvent(boolean enabled) {
			super();
			this.enabled = enabled;
		}

		public boolean isEnabled() {
			return enabled;
		}

	}
}
