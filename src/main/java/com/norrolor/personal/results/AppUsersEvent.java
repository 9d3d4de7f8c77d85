/*
 * Wraps a loaded list of AppUserMessaging users. The list is kept as the reference passed in.
 */
package com.norrolor.personal.results;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;

import java.util.List;

public class AppUsersEvent {
	public static class Loaded {
		public List<AppUserMessaging> users;

		public Loaded(List<AppUserMessaging> users) {
			this.users = users;
		}
	}
}
