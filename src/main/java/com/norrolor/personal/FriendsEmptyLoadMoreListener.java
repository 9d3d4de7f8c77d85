/*
 * Load-more hook for the friends grid that fetches suggestions and the next page of users only
 * while friendsAdapter holds no users.
 */
package com.norrolor.personal;

import com.norrolor.personal.widget.EndlessListView;

class FriendsEmptyLoadMoreListener implements EndlessListView.LoadMoreListener {
	final OneOnOneFriendsListFragment fragment;

	FriendsEmptyLoadMoreListener(OneOnOneFriendsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (fragment.friendsAdapter.isEmpty()) {
			fragment.refreshFriends();
			fragment.loadNextPage();
		}
	}
}
