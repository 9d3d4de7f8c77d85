/*
 * Lists comments in pages inside a swipe-to-refresh layout with an endless list. Its presenter
 * reports back through TaggedCommentsCallback. The listeners ask the same presenter for more
 * items: a load-more passes the adapter's count and a refresh passes 0. Package-visible fields let
 * those helper classes reach the views, adapter and presenter. The presenter is created in
 * onCreateView and started or stopped with the fragment's onStart and onStop.
 */
package com.norrolor.personal.usermodule;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.usermodule.adapter.CommentAdapter;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;
import com.norrolor.personal.widget.BITEndlessListView;
import com.norrolor.personal.widget.EmptyView;
import com.norrolor.melritix.h.contract.comment.CommentPresenter;
import com.norrolor.melritix.h.contract.comment.CommentPresenterImpl;
import com.norrolor.melritix.view.CommentView2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TaggedCommentsFragment extends PageTrackFragment {
    BITEndlessListView listView;
    CommentAdapter adapter;
    EmptyView emptyView;
    Drawable listBackground;
    SwipeRefreshLayout refreshLayout;
    /**
     * Number of items requested per page, in the first load, load-more and refresh alike.
     */
    int pageSize = 15;
    /**
     * Created in loadComments, so it is null until the view has been created.
     */
    CommentPresenter loader;

    private AdapterView.OnItemClickListener itemClickListener = new TaggedCommentClickListener(this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new PullRefreshListener(this);
    private BITEndlessListView.OnLoadMoreListener loadMoreListener = new LoadMoreListener(this);
    private CommentView2 loaderCallback = new TaggedCommentsCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(AppResources.LayoutRes.common_fragment_listview, container, false);
        bindViews(layout);
        // Must run after bindViews, because loadComments reads the adapter's count.
        loadComments();
        return layout;
    }

    private void loadComments() {
        // A new presenter is built each time the view is created, replacing any earlier one.
        loader = new CommentPresenterImpl(loaderCallback);
        // The adapter is new at this point, so the first request is loadRange(15, 0).
        loader.loadRange(pageSize, adapter.getCount());
    }

    private void bindViews(View view) {
        emptyView = (EmptyView) view.findViewById(AppResources.IdRes.empty);
        listView = (BITEndlessListView) view.findViewById(AppResources.IdRes.list_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(AppResources.IdRes.pull_refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(AppResources.Color2.theme_color));
        refreshLayout.setOnRefreshListener(refreshListener);
        // Starts from an empty list; CommentAdapter is given 0 as its second argument.
        adapter = new CommentAdapter(getActivity(), 0, new ArrayList<Comment>());
        listView.setBackgroundColor(getResources().getColor(AppResources.Color2.background_tagged_comment_listview));
        listView.setRefreshLayout(refreshLayout);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setDivider(null);
        // Saved after setBackgroundColor, so appendComments can restore the colored background
        // after an empty result made it transparent.
        listBackground = listView.getBackground();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the presenter made in onCreateView; onStop always follows a view creation, so
        // loader is set here.
        loader.stop();
    }

    @Override
    public String getPageName() {
        // Uses the runtime class, so a subclass reports its own name.
        return this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new Nickname(getString(AppResources.StringIds.profile_me_tag)));
        EventBus.getDefault().post(new ToggleState(false));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView runs before onStart, so the presenter exists by now.
        loader.start();
    }
}
