/*
 * Load-more hook that asks WallFragment to load its data each time the list reaches its end.
 */
package com.norrolor.personal;

import com.norrolor.personal.widget.EndlessListView;

class FriendsRefreshListener implements EndlessListView.LoadMoreListener {
	final WallFragment fragment;
	FriendsRefreshListener(WallFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onLoadMore() {
		fragment.loadData();
	}
	
}
