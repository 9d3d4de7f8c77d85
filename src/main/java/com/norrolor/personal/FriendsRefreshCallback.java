/*
 * Receives the suggested users requested by refreshFriends and appends them to the grid's default
 * list.
 */
package com.norrolor.personal;

import android.app.Activity;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.AppUserMessaging;

import java.util.List;

class FriendsRefreshCallback implements ResponseListener<List<AppUserMessaging>> {
	final OneOnOneFriendsListFragment fragment;

	FriendsRefreshCallback(OneOnOneFriendsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Exception e, List<AppUserMessaging> result) {
		handleIgnored(e, result);
	}

	@Override
	public void onFailure(Exception e, List<AppUserMessaging> result) {
		handleLoaded(e, result);
	}

	/**
	 * Unlike the paging callback, this leaves offset and the grid's paging state untouched;
	 * results are dropped on error or when the fragment has no activity.
	 */
	public void handleLoaded(Exception e, List<AppUserMessaging> result) {
		Activity activity = fragment.getActivity();
		if (e == null && activity != null) {
			fragment.showFriends(result);
		}
	}

	public void handleIgnored(Exception e, List<AppUserMessaging> result) {
		return;
	}
}
