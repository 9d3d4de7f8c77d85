/*
 * Carries a list of AppUserMessaging users and returns the same list reference from getUsers().
 */
package com.norrolor.personal.results;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;

import java.util.List;

public class SuggestedUsersEvent {
	private List<AppUserMessaging> users;

	public SuggestedUsersEvent(List<AppUserMessaging> users) {
		super();
		this.users = users;
	}

	public List<AppUserMessaging> getUsers() {
		return users;
	}

}
