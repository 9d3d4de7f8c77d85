package com.norrolor.personal.results;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;

import java.util.List;

/**
 * The app users the signed-in user messages with, from LoadAppUsersJob. The list is stored as
 * passed, without copying it.
 */
public class AppUsersResult {
	private List<AppUserMessaging> messagings;

	public AppUsersResult(List<AppUserMessaging> messagings) {
		super();
		this.messagings = messagings;
	}

	public List<AppUserMessaging> getMessagings() {
		return messagings;
	}

}
