/*
 * Shows a paged list of posts for one category. Requests go to a PostPresenter, and results come
 * back through PostCallback into a PostAdapter. The first 15 posts are asked for once the view
 * exists; pull-to-refresh asks again from offset 0, and the scroll listener asks for the next 15
 * starting at the adapter's item count. The presenter is refreshed on start and cancelled on stop,
 * and a post changed on the detail screen is read back from the shared app cache on resume.
 */
package com.norrolor.personal.activityevent;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Category;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.post.controller.PostActions;
import com.norrolor.melritix.post.controller.PostPresenter;
import com.norrolor.melritix.view.PostListView;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.activityevent.adapter.PostAdapter;
import com.norrolor.personal.helper.ViewHelper;
import com.norrolor.personal.widget.EndlessRecyclerScrollListener;

import java.util.ArrayList;

public class ActivityEventFragment extends PageTrackFragment {

    /*
     * Service
     */
    PostActions postService;
    /*
    Category
     */
    Category category;
    /*
     * Logic
     */
    PostAdapter adapter;
    /**
     * Built in onCreateView, so it is null until the view exists; PostCallback reaches it through
     * this package-visible field.
     */
    LoadMoreListener scrollListener;
    /*
     * UI
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * Progress indicator shown while a further page loads; resetLoading and
     * PostCallback.setRefreshing hide it again.
     */
    View progressBar;
    private RecyclerView recyclerView;

    /*
     * Callbacks
     */
    private PostListView postCallback = new PostCallback(this);
    /**
     * The callbacks are created along with the fragment and keep a reference to it, reading its
     * package-visible fields when they fire.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

    private PostAdapter.ItemClickListener itemClickListener = new PostClickListener(this);

    /*
     * Create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter reports to postCallback, which writes into the adapter created below; both
        // exist before the first request is sent in onViewCreated.
        postService = new PostPresenter(postCallback);
        // Needs a "category_object" string argument; if the fragment has no arguments,
        // getArguments() returns null and this line throws.
        category = Category.deserialize(getArguments().getString("category_object"));

        // Starts empty; posts arrive only through PostCallback.
        adapter = new PostAdapter(getActivity(), 0, new ArrayList<Post>());
        adapter.setItemClickListener(itemClickListener);

    }

    /*
     * View
     */
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup parent, Bundle savedInstanceState) {

        View view = inflator.inflate(AppResources.LayoutRes.fragment_activityevent, parent, false);
        progressBar = view.findViewById(AppResources.IdRes.load_more_progressBar);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(AppResources.IdRes.pull_refresh);
        refreshLayout.setColorSchemeResources(AppResources.ColorRes.theme_color);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The same layout manager serves both the scroll listener and the RecyclerView, so the
        // listener measures the list it is attached to.
        scrollListener = new LoadMoreListener(linearLayoutManager1);

        recyclerView = (RecyclerView) view.findViewById(AppResources.IdRes.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager1);
        recyclerView.addOnScrollListener(scrollListener);

        return view;
    }

    /*
     * View created
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /*
         * Load the first 15 posts of the category
         */
        postService.submitReply(15, 0, category.getCategoryId());

        ViewHelper.stopRefreshLater(refreshLayout);

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshListener);

    }

    /*
     * Start
     */
    @Override
    public void onStart() {

        super.onStart();
        // Runs on every start, including after coming back from another screen, and pairs with
        // cancel() in onStop.
        postService.refresh();
    }

    /*
     * Stop
     */
    @Override
    public void onStop() {
        super.onStop();
        postService.cancel();
    }

    /*
     * Resume
     */
    @Override
    public void onResume() {
        super.onResume();
        /*
         * Returning from post details
         */
        if (AppContext.getInstance().getCache().get("post") != null) {
            // PostClickListener stores the post here as its string form. It is deserialized into
            // the adapter and then removed, so the update is applied only once.
            adapter.updatePost(Post.deserialize(AppContext.getInstance().getCache().get("post").toString()));
            AppContext.getInstance().getCache().remove("post");
        }

    }

    /**
     * ---------------------------------------------------------
     * Analytics
     * ---------------------------------------------------------
     */
    @Override
    public String getPageName() {
        // The fully qualified class name serves as the analytics page name.
        return getClass().getName();
    }

    /**
     * Class to hold logic to handle scroll listener
     */
    protected class LoadMoreListener extends EndlessRecyclerScrollListener {

        public LoadMoreListener(LinearLayoutManager linearManager) {
            super(linearManager);
        }

        @Override
        public void onLoadMore() {
            // Shows the progress indicator and disables pull-to-refresh while a page loads;
            // resetLoading undoes both. The offset is the item count, so with 30 posts shown the
            // request is for 15 posts starting at 30.
            progressBar.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(false);
            postService.submitReply(15, adapter.getItemCount(), category.getCategoryId());

        }

        @Override
        public void resetLoading() {
            super.resetLoading();
            refreshLayout.setEnabled(true);
            progressBar.setVisibility(View.GONE);
        }
    }

}
