/*
 * Shows the current user's own posts in a swipe-to-refresh endless list, loaded 15 at a time
 * through a PostPresenter whose results arrive in PostListCallback. Adapter buttons and row taps
 * go to small listener classes that hold this fragment and read its package-private fields
 * (adapter, presenters, selectedPost, shareHelper) directly. A CommentPresenter reports back
 * through PostShareCallback, which bumps share counts. The presenters are created in onCreateView,
 * get cancel and onFailure in onStop, and refresh and onSuccess in onStart. onResume merges a post
 * kept in the app cache under "post" and posts toolbar events to the host.
 */
package com.norrolor.personal.usermodule;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.comment.controller.CommentActions;
import com.norrolor.melritix.comment.controller.CommentPresenter;
import com.norrolor.melritix.post.controller.PostActions;
import com.norrolor.melritix.post.controller.PostPresenter;
import com.norrolor.melritix.view.ActionView;
import com.norrolor.melritix.view.PostListView;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.post.PostMenuCallbacks.PostHideListener;
import com.norrolor.personal.post.PostMenuCallbacks.PostLikeListener;
import com.norrolor.personal.post.PostMenuCallbacks.PostReportListener;
import com.norrolor.personal.post.PostMenuCallbacks.PostBlockListener;
import com.norrolor.personal.usermodule.adapter.PostAdapter;
import com.norrolor.personal.usermodule.model.Nickname;
import com.norrolor.personal.usermodule.model.ToggleState;
import com.norrolor.personal.usermodule.util.ToastHelper;
import com.norrolor.personal.widget.BITEndlessListView;
import com.norrolor.personal.widget.EmptyView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class MyPostFragment extends PageTrackFragment {
    SwipeRefreshLayout refreshLayout;
    BITEndlessListView listView;
    PostAdapter adapter;
    EmptyView emptyView;
    /**
     * Page size for every load. Load-more uses the adapter's current row count as the offset, so
     * after a first page of 15 the next request starts at 15.
     */
    int pageSize = 15;
    /**
     * Last post read from the app cache; each onResume replaces it whenever the cache holds one.
     */
    private Post cachedPost = null;
    CommentActions likePresenter;
    /**
     * Created in initPresenters. PostShareAction passes it the activity, the chosen post and
     * shareResultListener.
     */
    com.umeng.a_2 shareHelper;
    PostActions postListPresenter;
    Drawable listBackground;
    private AdapterView.OnItemClickListener itemClickListener = new PostItemClickListener(this);

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new PostRefreshListener(this);

    private BITEndlessListView.OnLoadMoreListener loadMoreListener = new PostLoadMoreListener(this);
    private PostListView postListCallback = new PostListCallback(this);

    /**
     * Set by PostShareAction when a share starts, and read back by ShareResultListener and
     * PostShareCallback. A later share overwrites it, so only the latest share is tracked.
     */
    Post selectedPost;

    private ActionView postShareCallback = new PostShareCallback(this);
    private PostBlockListener shareClickCallback = new PostShareAction(this);
    private PostHideListener likeCallback = new PostLikeCallback(this);



    private PostReportListener dislikeCallback = new PostDislikeCallback(this);

    private PostLikeListener openCallback = new PostOpenCallback(this);
    /**
     * Handed over with each share. On a 200 result it reports the share through likePresenter.
     */
    com.umeng.b.e_2.b_2 shareResultListener = new ShareResultListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                AppResources.LayoutRes.common_fragment_listview, container,
                false);
        // initViews must run before initPresenters, because the first loadPosts call reads
        // adapter.getCount(), which is 0 on the new empty adapter.
        initViews(view);
        initPresenters();
        return view;
    }

    private void initPresenters() {
        postListPresenter = new PostPresenter(postListCallback);
        postListPresenter.loadPosts(pageSize, adapter.getCount());
        shareHelper = new com.umeng.a_2();
        likePresenter = new CommentPresenter(postShareCallback);

    }


    private void initViews(View view) {
        emptyView = (EmptyView) view.findViewById(AppResources.IdRes.empty);
        listView = (BITEndlessListView) view.findViewById(AppResources.IdRes.list_view);
        refreshLayout = (SwipeRefreshLayout) view
                .findViewById(AppResources.IdRes.pull_refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(
                AppResources.Color2.theme_color));
        refreshLayout.setOnRefreshListener(refreshListener);

        // Starts empty. Rows arrive through showPosts and appendPosts in PostListCallback.
        adapter = new PostAdapter(getActivity(), 0,
                new ArrayList<Post>());
        adapter.setShareListener(shareClickCallback);
        adapter.setLikeListener(likeCallback);
        adapter.setDislikeListener(dislikeCallback);
        adapter.setCommentListener(openCallback);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setAdapter(adapter);
        listView.reset();
        listView.setOnItemClickListener(itemClickListener);
        listView.setDivider(null);
        // Saved so showPosts can restore it after switching the list to transparent for an empty
        // result.
        listBackground = listView.getBackground();
    }

    @Override
    public void onStop() {
        super.onStop();
        postListPresenter.cancel();
        likePresenter.onFailure();
    }

    @Override
    public void onStart() {
        super.onStart();
        postListPresenter.refresh();
        likePresenter.onSuccess();
    }

    @Override
    public String getPageName() {
        return "MyPostFragment";
    }

    @Override
    public void onResume() {
        super.onResume();

        loadCachedPost();
        EventBus.getDefault().post(new ToggleState(false));
        EventBus.getDefault().post(
                new Nickname(
                        getString(AppResources.StringIds.profile_post_title)));
    }

    /**
     * Acts only when the "post" key holds a value. The value's toString() form is parsed by
     * Post.deserialize and passed to adapter.updatePost.
     */
    private void loadCachedPost() {
        if (AppContext.getInstance().getCache().get("post") != null) {
            cachedPost = Post.deserialize(AppContext.getInstance().getCache().get("post").toString());
            adapter.updatePost(cachedPost);
        }
    }

    /**
     * Ignores the post and only shows an in-progress toast, the same as tapping a row.
     */
    void openPostDetail(Post post) {
        ToastHelper.showInProgressToast(getActivity());
    }
}
