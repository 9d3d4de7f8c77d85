/*
 * Lists the forums of one category in pages of 15, taking the category from a serialized "menu"
 * argument. ForumPresenter loads from offset 0 on view creation and on pull-to-refresh, and from
 * the current adapter count on load-more. ForumListCallback writes the results into the adapter
 * and list state. The presenter is registered only between onStart and onStop. Opening a forum
 * stores it under "forum" in the shared AppContext cache, and onResume applies and removes any
 * value under that key.
 */
package com.norrolor.personal.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.android.AppContext;
import com.norrolor.callback.ResultListeners;
import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.listener.forum.ForumListListener;
import com.norrolor.melritix.presenter.thread.ForumPresenter;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.forum.adapter.ForumListAdapter;
import com.norrolor.personal.helper.ViewHelper;
import com.norrolor.personal.widget.EndlessListView;

import java.util.ArrayList;

public class ForumListFragment extends PageTrackFragment {

    /**
     * Needs the "menu" argument: onViewCreated, RefreshListener and LoadMoreListener all read its
     * category id.
     */
    Menu menu;

    ForumPresenter forumLoader;
    ForumListAdapter adapter;

    EndlessListView listView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Built at construction with this fragment, so each listener reaches the adapter, list and
     * presenter through package-private fields.
     */
    private ResultListeners.ResultListener adapterCallback = new ForumAdapterCallback(this);
    private EndlessListView.LoadMoreListener loadMoreListener = new LoadMoreListener(this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new ForumItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().getString("menu") != null) {
            menu = Menu.deserialize(getArguments().getString("menu"));
        }

        // forumCallback is declared further down, but all field initializers run at construction,
        // before onCreate, so it is already set here.
        forumLoader = new ForumPresenter(forumCallback);
        adapter = new ForumListAdapter(getActivity(), 0, new ArrayList<Forum>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(AppResources.LayoutRes.base_listview, container, false);

        listView = (EndlessListView) view.findViewById(AppResources.IdRes.list_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(AppResources.IdRes.pull_refresh);

        refreshLayout.setColorSchemeResources(AppResources.ColorRes.theme_color);

        listView.setDividerHeight(5);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // First page: 15 forums starting at offset 0.
        forumLoader.loadForums(menu.getCategoryModel().CategoryId, 15, 0, Forum.Type.FORUM);
        ViewHelper.stopRefreshLater(refreshLayout);

        adapter.setItemClickListener(adapterCallback);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnItemClickListener(itemClickListener);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    final void openForumDetail(Forum forum) {
        // Same key that onResume reads and clears.
        AppContext.getInstance().getCache().put("forum", forum.toString());
        Intent intent = new Intent(getActivity(), ForumDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        forumLoader.register();
    }

    @Override
    public void onStop() {
        super.onStop();
        forumLoader.unregister();
    }

    private ForumListListener forumCallback = new ForumListCallback(this);

    @Override
    public void onResume() {
        super.onResume();

        // Whatever is under "forum" on resume, even the value openForumDetail put there, is
        // deserialized into the matching adapter entry and then removed so it is applied once.
        if (AppContext.getInstance().getCache().get("forum") != null) {
            adapter.updateForum(Forum.deserialize(AppContext.getInstance().getCache().get("forum").toString()));
            AppContext.getInstance().getCache().remove("forum");
        }
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }
}
