/*
 * Receives a page of app users requested by loadNextPage and appends it to the default friends
 * list.
 */
package com.norrolor.personal;

import android.app.Activity;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.AppUserMessaging;

import java.util.List;

class FriendsPageCallback implements ResponseListener<List<AppUserMessaging>> {
	final OneOnOneFriendsListFragment fragment;

	FriendsPageCallback(OneOnOneFriendsListFragment fragment) {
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
	 * A full page of 25 users means more may exist, and fewer turns paging off; offset grows by
	 * the count received, so after a full first page it goes from 0 to 25 and the next request
	 * starts there. Nothing changes on error or once the fragment has no activity.
	 */
	public void handleLoaded(Exception e, List<AppUserMessaging> result) {
		Activity activity = fragment.getActivity();

		if (e == null && activity != null) {
			fragment.gridView.setHasMorePage(result.size() >= 25);
			fragment.gridView.resetLoading();
			fragment.offset += result.size();
			fragment.showFriends(result);
		}
	}

	public void handleIgnored(Exception e, List<AppUserMessaging> result) {
		return;
	}
}
