/*
 * Shows one category's posts in a pull-to-refresh list that loads more pages at its end.
 * PostPresenter fetches the posts and reports to PostListCallback. CommentPresenter handles like
 * and share actions and reports to ShareCallback. Sharing a post records its ID in pendingShareId,
 * which ShareResultListener and ShareCallback use and then clear. A post left in the app cache
 * under the key post is merged into the list on resume.
 */
package com.norrolor.personal.wall;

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
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.R;
import com.norrolor.personal.helper.ViewHelper;
import com.norrolor.personal.post.PostCallbacks;
import com.norrolor.personal.postdetail.PostDetailActivity;
import com.norrolor.personal.widget.EndlessListView;
import com.norrolor.personal.wall.adapters.PostAdapter;

import java.util.ArrayList;

public class PostListFragment extends PageTrackFragment {

    PostAdapter postAdapter;
    private com.umeng.b.e_2 shareClient;

    // Backend

    CommentActions likePresenter;
    PostActions postPresenter;
    private com.umeng.b.e_2.b_2 shareResultListener = new ShareResultListener(PostListFragment.this);
    /**
     * ID of the post being shared. It is set by PostSharePublishListener and cleared by
     * ShareCallback.showMessage. A null or empty value makes ShareResultListener ignore share
     * results.
     */
    String pendingShareId;
    /**
     * Read from the category_object argument; its ID scopes every page request.
     */
    Category category;
    private PostListView postListCallback = new PostListCallback(PostListFragment.this);
    private ActionView shareCallback = new ShareCallback(PostListFragment.this);

    // Events

    private EndlessListView.LoadMoreListener loadMoreListener = new PostLoadMoreListener(PostListFragment.this);
    private AdapterView.OnItemClickListener itemClickListener = new PostItemClickListener(PostListFragment.this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new PostRefreshListener(PostListFragment.this);

    // View

    SwipeRefreshLayout refreshLayout;
    EndlessListView listView;
    private PostCallbacks.PostEditListener likeListener = new PostLikeListener(PostListFragment.this);
    private PostCallbacks.PostDeleteListener sharePostListener = new PostSharePublishListener(PostListFragment.this);
    private PostCallbacks.PostShareListener detailListener = new PostDetailListener(PostListFragment.this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postPresenter = new PostPresenter(postListCallback);
        likePresenter = new CommentPresenter(shareCallback);
        Bundle args = getArguments();
        category = Category.deserialize(args.getString("category_object"));
        postAdapter = new PostAdapter(getActivity(), 0, new ArrayList<Post>());
        // shareResultListener is handed to the share client right after the client is created.
        shareClient = new com.umeng.b.e_2();
        shareClient.a(shareResultListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_listview, container, false);
        listView = (EndlessListView) view.findViewById(R.id.list_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_refresh);
        refreshLayout.setColorSchemeResources(R.color.theme_color);
        listView.setDividerHeight(5);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the first page with 15 and 0. PostRefreshListener makes the same call, while
        // load-more passes the current item count instead of 0.
        postPresenter.submitReply(15, 0, category.getCategoryId());
        ViewHelper.stopRefreshLater(refreshLayout);
        listView.setAdapter(postAdapter);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnItemClickListener(itemClickListener);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Wires the adapter's actions: comment opens the detail screen, like updates likes, and
        // share records pendingShareId.
        postAdapter.setCommentListener(detailListener);
        postAdapter.setLikeListener(likeListener);
        postAdapter.setShareListener(sharePostListener);
    }

    final void openPostDetail(Post post) {
        PostDetailActivity.start(getActivity(), post);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, which cancels postPresenter and calls onFailure on likePresenter.
        postPresenter.refresh();
        likePresenter.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        postPresenter.cancel();
        likePresenter.onFailure();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cached post replaces its copy in the adapter. Removing the key afterwards makes the
        // update apply only once.
        if (AppContext.getInstance().getCache().get("post") != null) {
            postAdapter.updatePost(
                Post.deserialize(AppContext.getInstance().getCache().get("post").toString()));
            AppContext.getInstance().getCache().remove("post");
        }
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }
}
