/*
 * Lists suggested users and switches the list to search results while the user types. onCreate
 * creates both adapters and starts two loads through MessageController. Friend added, removed or
 * refreshed events arrive through EventBus between onStart and onStop, and each one repeats both
 * loads. Typing more than two characters, or submitting any non-empty query, queues a
 * SearchUsersJob. Results come back as AppUsersEvent.Loaded and are shown through searchAdapter,
 * while clearing the query restores friendAdapter.
 */
package com.norrolor.personal;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norrolor.personal.adapter.FriendListAdapter;
import com.norrolor.personal.adapter.UserListAdapter;
import com.norrolor.personal.controller.MessageController;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.jobs.SearchUsersJob;
import com.norrolor.personal.results.AppUsersEvent;
import com.norrolor.personal.results.friends.FriendAddedEvent;
import com.norrolor.personal.results.friends.FriendRemovedEvent;
import com.norrolor.personal.results.friends.FriendsRefreshedEvent;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;
import com.norrolor.personal.widget.EndlessListView;

import java.util.ArrayList;

public class MessagingFriendListFragment extends Fragment implements SearchView.OnQueryTextListener {
    OnIndexSelectedListener adapterHolder;
    private ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    EndlessListView listView;
    View drawerContent;
    /**
     * listView shows either friendAdapter or searchAdapter; the query text decides which.
     */
    UserListAdapter friendAdapter;
    private FriendListAdapter searchAdapter;
    private SearchView searchView;

    public interface OnIndexSelectedListener {
        void onIndexSelected(int index);
    }

    @Override
    public void onStart() {
        super.onStart();
        // subscribe to the event bus
        de.greenrobot.event.EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        // unsubscribe from the event bus
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adapters exist before any view does, because the loads below start in onCreate and their
        // results may arrive before listView is created.
        this.friendAdapter = new UserListAdapter(getActivity(), new ArrayList<>());
        this.searchAdapter = new FriendListAdapter(getActivity(), new ArrayList<>());
        loadSearchData();
        loadFriends();
    }

    /**
     * Each friend change, removal or refresh repeats both loads so suggested users and search data
     * stay in step.
     */
    public void onEventMainThread(FriendAddedEvent event) {
        loadSearchData();
        loadFriends();
    }

    public void onEventMainThread(FriendRemovedEvent event) {
        loadSearchData();
        loadFriends();
    }

    public void onEventMainThread(FriendsRefreshedEvent event) {
        loadSearchData();
        loadFriends();
    }

    public void onEventMainThread(AppUsersEvent.Loaded event) {
        // Results arriving while the search box is empty are dropped, so a late response cannot
        // replace the friend list after the query is cleared.
        if (this.searchView != null) {
            EditText et = (EditText) this.searchView.findViewById(R.id.search_src_text);
            if (et != null && TextUtils.isEmpty(et.getText().toString())) {
                return;
            }
        }
        if (this.searchAdapter != null) {
            this.searchAdapter.setUsers(event.users);
        }
        // listView is null until onCreateView runs, so early results only fill the adapter.
        if (this.listView != null) {
            this.listView.setAdapter(this.searchAdapter);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_messaging_list, container, false);
        this.listView = (EndlessListView) v.findViewById(android.R.id.list);
        this.listView.setOnItemClickListener(new FriendItemClickListener(this));
        // The host must be an AppCompatActivity with a support action bar; the search view is
        // built on that bar's themed context.
        this.searchView = new SearchView(((AppCompatActivity) getActivity()).getSupportActionBar().getThemedContext());
        setupSearchView(this.searchView);
        ((FrameLayout) v.findViewById(R.id.searchViewHolder)).addView(this.searchView);
        this.listView.setAdapter(this.friendAdapter);
        // Marks the friend list as having no further pages.
        this.listView.setHasMorePage(false);
        return v;
    }

    final void showLoginDialog() {
        RegistrationLoginDialog.newInstance().show(getFragmentManager(), "login");
    }

    private void loadFriends() {
        MessageController.getSuggestedUsers(getActivity(), new FriendListCallback(this));
    }

    private void loadSearchData() {
        // Passes the fixed arguments 0 and 1000, with FriendListRefreshCallback receiving the
        // outcome.
        MessageController.getAppUsers(getActivity(), new FriendListRefreshCallback(this), 0, 1000);
    }

    public boolean isDrawerOpen() {
        // False whenever drawerLayout is null.
        return this.drawerLayout != null && this.drawerLayout.isDrawerOpen(this.drawerContent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference once the fragment leaves its activity.
        this.adapterHolder = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.drawerToggle != null) {
            this.drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The action bar is reset only when a drawer exists and is open.
        if (this.drawerLayout != null && isDrawerOpen()) {
            setupActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        // Mode 0 is ActionBar.NAVIGATION_MODE_STANDARD, so no tabs or list navigation show.
        actionBar.setNavigationMode(0);
        actionBar.setTitle(R.string.app_name);
    }

    private ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    private void setupSearchView(SearchView mSearchView) {
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setIconified(false);
        mSearchView.setQueryHint(getActivity().getString(R.string.search));
        mSearchView.setOnQueryTextListener(this);
        EditText plateFront = (EditText) mSearchView.findViewById(R.id.search_src_text);
        // ARGB colours: the hint uses 0x99FFFFFF, white at partial opacity, and the text uses -1,
        // opaque white.
        plateFront.setHintTextColor(-1711276033);
        plateFront.setTextColor(-1);
        ((ImageView) mSearchView.findViewById(R.id.search_mag_icon)).setImageResource(R.drawable.search_icon);
        ImageView imageClose = (ImageView) mSearchView.findViewById(R.id.search_close_btn);
        imageClose.setImageResource(R.drawable.search_clear_icon);
        imageClose.setBackgroundColor(0);
        mSearchView.findViewById(R.id.search_plate).setBackgroundResource(R.drawable.white_edit_text_holo_dark);
    }

    @Override
    public boolean onQueryTextChange(String filter) {
        // Empty text restores the friend list and returns false. For "ab" nothing happens, while
        // "abc" queues a search and returns true.
        if (filter.length() == 0) {
            if (!(this.friendAdapter == null || this.listView == null)) {
                this.listView.setAdapter(this.friendAdapter);
            }
        } else if (filter.length() > 2) {
            MyApplication.getInstance().getJobManager().addJobInBackground(new SearchUsersJob(getActivity(), filter));
            return true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submit searches any non-empty trimmed query, so "ab" is sent on submit although typing
        // it alone is not. "   " trims to empty and only hides the keyboard.
        query = query.trim();
        if (this.searchView != null) {
            AppUtils.hideKeyboard(getActivity(), this.searchView);
        }
        if (!TextUtils.isEmpty(query)) {
            MyApplication.getInstance().getJobManager().addJobInBackground(new SearchUsersJob(getActivity(), query));
        }
        return true;
    }
}
