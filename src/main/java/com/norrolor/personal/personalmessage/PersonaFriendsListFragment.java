/*
 * Shows the user's friend list as a paged, pull-to-refresh list. AlbumPresenter loads pages of 15
 * and reports through FriendsLoadCallback, which fills the adapter and updates the list and
 * refresh views. The refresh and load-more listeners request offset 0 or the current count.
 * Tapping a friend opens the chat through FriendItemClickListener. The presenter is registered in
 * onStart and unregistered in onStop.
 */
package com.norrolor.personal.personalmessage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.melritix.listener.conversation.UserListListener;
import com.norrolor.melritix.presenter.search.AlbumPresenter;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.helper.ViewHelper;
import com.norrolor.personal.personalmessage.adapter.MessageAdapter;
import com.norrolor.personal.widget.EndlessListView;

import java.util.ArrayList;

public class PersonaFriendsListFragment extends PageTrackFragment {

	AlbumPresenter						presenter;
	EndlessListView						listView;
	SwipeRefreshLayout					refreshLayout;
	MessageAdapter	adapter;

	/**
	 * FriendsLoadMoreListener and FriendsRefreshListener use the literal 15 as well; keep them
	 * equal.
	 */
	private final int					pageSize						= 15;

	/**
	 * The listeners are built at construction and hold this fragment. They read its
	 * package-private fields, which are set in onCreate and onCreateView.
	 */
	private AdapterView.OnItemClickListener		itemClickListener				= new FriendItemClickListener(this);
	private SwipeRefreshLayout.OnRefreshListener	refreshListener					= new FriendsRefreshListener(this);
	private EndlessListView.LoadMoreListener	loadMoreListener				= new FriendsLoadMoreListener(this);
	private UserListListener					presenterCallback				= new FriendsLoadCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new AlbumPresenter(presenterCallback);
		// Because the adapter is created in onCreate, it outlives view recreation and keeps the
		// items loaded earlier.
		adapter = new MessageAdapter(getActivity(), 0, new ArrayList());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

		View view = inflater.inflate(AppResources.LayoutRes.fragment_personal_friends, viewGroup, false);
		listView = (EndlessListView) view.findViewById(AppResources.IdRes.list_view);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(AppResources.IdRes.pull_refresh);
		refreshLayout.setColorSchemeResources(new int[] { AppResources.ColorRes.theme_color });

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewHelper.stopRefreshLater(refreshLayout);

		listView.setOnLoadMoreListener(loadMoreListener);
		refreshLayout.setOnRefreshListener(refreshListener);
		// The offset is the adapter count: 0 for a fresh adapter, or the retained item count when
		// the view is rebuilt.
		presenter.loadItems(pageSize, adapter.getCount());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onStart() {
		super.onStart();

		presenter.register();
	}

	@Override
	public void onStop() {
		super.onStop();
		presenter.unregister();

	}

	@Override
	public String getPageName() {
		return getClass().getSimpleName();
	}
}
