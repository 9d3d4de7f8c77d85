/*
 * Shows one category's posts in a staggered grid with pull-to-refresh and paging. onCreate builds
 * the post loader and like loader around GridPostListCallback and GridShareListener, creates the
 * adapter, and registers shareResultCallback on shareHelper; onViewCreated requests the first page
 * and wires the listener objects. Opening a post stores it in the app cache, and onResume hands
 * any cached post back to the adapter and removes it.
 */
package com.norrolor.personal.photoalbum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Category;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.comment.controller.CommentActions;
import com.norrolor.melritix.comment.controller.CommentPresenter;
import com.norrolor.melritix.post.controller.PostActions;
import com.norrolor.melritix.post.controller.PostPresenter;
import com.norrolor.melritix.view.ActionView;
import com.norrolor.melritix.view.PostListView;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.helper.ViewHelper;
import com.norrolor.personal.photoalbum.adapter.PostAdapter;
import com.norrolor.personal.post.PostCallbacks;
import com.etsy.android.grid.StaggeredGridView;

import java.util.ArrayList;

public class PhotoGridFragment extends PageTrackFragment {
    private StaggeredGridView gridView;
    /**
     * These package-private fields are read and written directly by the Grid listener classes.
     */
    PostActions postLoader;
    CommentActions likeLoader;
    SwipeRefreshLayout refreshLayout;
    Category category;
    PostAdapter adapter;

   private com.umeng.b.e_2 shareHelper;
    /**
     * Post id of the share in progress: GridShareClickListener sets it, GridShareResultListener
     * checks it, GridShareListener.showMessage clears it.
     */
    String pendingShareId;
    /**
     * Offset for the next page: posts the server has sent since the last full reload, filtered
     * ones included.
     */
    int loadedCount;
    View progressView;
    private com.umeng.b.e_2.b_2 shareResultCallback = new GridShareResultListener(this);
    private PostListView postListCallback = new GridPostListCallback(this);
    private ActionView shareClickCallback = new GridShareListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postLoader = new PostPresenter(postListCallback);
        likeLoader = new CommentPresenter(shareClickCallback);
        // The arguments must carry a serialized category under "category_object";
        // PhotoAlbumActivity passes its intent extras for this.
        category = Category.deserialize(getArguments().getString("category_object"));
        adapter = new PostAdapter(getActivity(), 0, new ArrayList<Post>());

        shareHelper = new com.umeng.b.e_2();
        shareHelper.a(shareResultCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_photo_album_gridview, container, false);
        // The spinner sits in the grid footer until setRefreshing(false) in GridPostListCallback
        // hides it.
        progressView = View.inflate(getActivity(), AppResources.LayoutRes.actionbar_indeterminate_progress,null);
        progressView.setVisibility(View.VISIBLE);
        gridView = (StaggeredGridView) view.findViewById(AppResources.IdRes.staggered_gridview);
        gridView.addFooterView(progressView, null, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(AppResources.IdRes.pull_refresh);
        refreshLayout.setColorSchemeResources(AppResources.Color2.theme_color);
        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first request is 10 posts from offset 0; GridLoadMoreListener continues from
        // loadedCount.
        postLoader.submitReply(10, 0, category.getCategoryId());
        ViewHelper.stopRefreshLater(refreshLayout);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter.setCommentListener(openDetailListener);
        adapter.setLikeListener(gridLikeListener);
        adapter.setShareListener(gridShareListener);
        adapter.setLoadMoreListener(loadMoreListener);
        // Paging starts enabled; each later setRefreshing call resets this flag.
        adapter.setMoreAvailable(true);

    }

    /**
     * Stores the post both as an intent extra and in the app cache; the detail activity and
     * fragment read the cache, and onResume here takes it back.
     */
    final void openDetail(Post item) {
        Intent intent = new Intent(getActivity(), PhotoDetailActivity.class);
        intent.putExtra("post", item.toString());
        AppContext.getInstance().getCache().put("post",item.toString());
        startActivity(intent);
    }
    /**
     * Though declared after onViewCreated, these fields are initialized at construction, before
     * onViewCreated registers them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new GridRefreshListener(this);
    private PostAdapter.LoadMoreListener loadMoreListener = new GridLoadMoreListener(this);

    private PostCallbacks.PostEditListener gridLikeListener = new GridLikeListener(this);
    private PostCallbacks.PostDeleteListener gridShareListener = new GridShareClickListener(this);
    private PostCallbacks.PostShareListener openDetailListener = new GridOpenDetailListener(this);

    @Override
    public void onStart() {
        super.onStart();
        postLoader.refresh();
        likeLoader.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        postLoader.cancel();
        likeLoader.onFailure();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The post cached by openDetail goes to adapter.updatePost and is then removed, so a later
        // resume does not apply it again.
        if (AppContext.getInstance().getCache().get("post") != null) {
            adapter.updatePost(Post.deserialize(AppContext.getInstance().getCache().get("post").toString()));
            AppContext.getInstance().getCache().remove("post");
        }
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
