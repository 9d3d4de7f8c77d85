/*
 * Friends screen with a search box above a grid of users. By default the grid shows emptyAdapter,
 * which is filled from suggested users plus pages of 25 app users. Typing three or more
 * characters, or submitting a query, runs SearchUsersJob in the background, and its Loaded event
 * swaps in a fresh friendsAdapter holding the results. Clearing the query puts emptyAdapter back,
 * fetching again first if it is empty. Event delivery, sticky events included, is active only
 * between onStart and onStop.
 */
package com.norrolor.personal;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.personal.adapter.UserMessagingAdapter;
import com.norrolor.personal.controller.MessageController;
import com.norrolor.personal.results.AppUsersEvent.Loaded;
import com.norrolor.personal.event.UserEvent.RefreshEvent;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.jobs.SearchUsersJob;
import com.norrolor.personal.widget.EndlessGridView;
import com.norrolor.personal.widget.EndlessListView;

import java.util.ArrayList;
import java.util.List;

public class OneOnOneFriendsListFragment extends PageTrackFragment implements SearchView.OnQueryTextListener {
	EndlessGridView gridView;
	FrameLayout searchContainer;
	private SearchView searchView;
	/**
	 * emptyAdapter holds the default list; friendsAdapter holds search results and is replaced on
	 * each accepted Loaded event.
	 */
	UserMessagingAdapter friendsAdapter, emptyAdapter;
	private List<AppUserMessaging> friends = new ArrayList<AppUserMessaging>();
	/**
	 * Paging offset for getAppUsers, advanced by FriendsPageCallback by the size of each page
	 * received.
	 */
	int offset = 0;
	private final EndlessListView.LoadMoreListener loadMoreListener = new FriendsEmptyLoadMoreListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// friendsAdapter starts on the empty friends list, so its isEmpty() stays true, and
		// onResume keeps fetching, until a search result replaces it.
		friendsAdapter = new UserMessagingAdapter(getActivity(), AppResources.LayoutRes.view_message_friends_list,
				friends);
		emptyAdapter = new UserMessagingAdapter(getActivity(), AppResources.LayoutRes.view_message_friends_list,
				new ArrayList<AppUserMessaging>());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(AppResources.LayoutRes.fragment_one_on_one_friends_list, container, false);
		gridView = (EndlessGridView) view.findViewById(AppResources.IdRes.gridview);
		// Built with the action bar's themed context, so the host must be an AppCompatActivity
		// with a support action bar; the view is attached to its container in onViewCreated.
		searchView = new SearchView(((AppCompatActivity) getActivity()).getSupportActionBar().getThemedContext());
		searchContainer = (FrameLayout) view.findViewById(AppResources.IdRes.searchViewHolder);
		setupSearchView(searchView);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		searchContainer.addView(searchView);
		// Paging starts off; FriendsPageCallback turns it on after a full page arrives.
		gridView.setAdapter(emptyAdapter);
		gridView.setHasMorePage(false);
		gridView.setOnLoadMoreListener(loadMoreListener);
		gridView.setOnItemClickListener(new FriendItemClickListener2(this));
	}

	private void setupSearchView(SearchView searchView) {
		searchView.setIconifiedByDefault(false);
		searchView.setIconified(false);
		searchView.setQueryHint(getActivity().getString(AppResources.StringIds.search));
		searchView.setOnQueryTextListener(this);
		EditText searchEditText = (EditText) searchView.findViewById(AppResources.IdRes.search_src_text);
		searchEditText.setHintTextColor(-1722263464);
		searchEditText.setTextColor(0xff333333);
		ImageView searchMag = (ImageView) searchView.findViewById(AppResources.IdRes.search_mag_icon);
		searchMag.setImageResource(AppResources.Drawable2.search_icon);
		ImageView searchClose = (ImageView) searchView.findViewById(AppResources.IdRes.search_close_btn);
		searchClose.setImageResource(AppResources.Drawable2.search_clear_icon);
		searchClose.setBackgroundColor(0);
		searchView.findViewById(AppResources.IdRes.search_plate)
				.setBackgroundResource(AppResources.Drawable2.white_edit_text_holo_dark);
	}

	final void loadNextPage() {
		// Asks for 25 users from the current offset; 25 is also the count FriendsPageCallback uses
		// to decide whether another page exists.
		MessageController.getAppUsers(getActivity(), new FriendsPageCallback(this), offset, 25);
	}

	final void refreshFriends() {
		MessageController.getSuggestedUsers(getActivity(), new FriendsRefreshCallback(this));
	}

	void showFriends(List<AppUserMessaging> list) {
		// Appends to the default list only; search results reach the grid through the Loaded
		// handler instead.
		emptyAdapter.addUserMessagings(list);

	}

	final void showLoginDialog() {
		LoginFragment fragment = LoginFragment.newInstance(true);
		FragmentManager fm = getActivity().getSupportFragmentManager();
		fragment.show(fm, "login_dialog");
	}

	/**
	 * Fetches suggestions and the next page again; entries already shown stay, because results are
	 * appended.
	 */
	public void onEventMainThread(RefreshEvent event) {
		refreshFriends();
		loadNextPage();
	}

	/**
	 * Results are ignored while the search box is empty, for example a sticky or late Loaded
	 * arriving after the query was cleared, so the default list stays on screen. Otherwise a new
	 * adapter wraps the result list and replaces the grid's adapter.
	 */
	public void onEventMainThread(Loaded result) {
		EditText searchEditText;
		if (searchView != null) {
			searchEditText = (EditText) searchView.findViewById(AppResources.IdRes.search_src_text);
			if (searchEditText != null && TextUtils.isEmpty(searchEditText.getText().toString())) {
				return;
			}
		}
		if (friendsAdapter != null) {
			friends = result.users;
			friendsAdapter = new UserMessagingAdapter(getActivity(), AppResources.LayoutRes.view_message_friends_list,
					friends);
			gridView.setAdapter(friendsAdapter);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sticky registration also delivers, at once, the most recent sticky event of each type
		// handled here.
		de.greenrobot.event.EventBus.getDefault().registerSticky(this);
	}

	@Override
	public void onStop() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	public String getPageName() {
		return "OneOnOneFriendsListFragment";
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Empty text restores the default list, first fetching suggestions and a page when it
		// holds nothing; one or two characters do nothing; three or more start a search, so "abc"
		// searches but "ab" does not.
		if (newText.length() == 0) {
			if (emptyAdapter != null && gridView != null) {
				if (emptyAdapter.getCount() == 0) {
					refreshFriends();
					loadNextPage();
					gridView.setAdapter(emptyAdapter);
				} else {
					gridView.setAdapter(emptyAdapter);
				}
			}
		} else if (newText.length() > 2) {
			// Returning true marks the change as handled; the other branches return false.
			MyApplication.getInstance().getJobManager().addJobInBackground(new SearchUsersJob(getActivity(), newText));
			return true;
		}
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Any non-blank query is searched on submit, even one shorter than the three characters
		// typing requires; the keyboard is hidden first.
		String keyword = query.trim();
		if (searchView != null) {
			AppUtils.hideKeyboard(getActivity(), searchView);
		}
		if (!TextUtils.isEmpty(keyword)) {
			MyApplication.getInstance().getJobManager().addJobInBackground(new SearchUsersJob(getActivity(), keyword));
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches again on every resume while friendsAdapter is still empty.
		if (friendsAdapter.isEmpty()) {
			refreshFriends();
			loadNextPage();
		}
	}
}
