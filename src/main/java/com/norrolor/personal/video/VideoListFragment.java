/*
 * Lists a category's video posts with pull-to-refresh, load-more and per-item like, share, detail
 * and play actions. A PostPresenter reports list results to PostsCallback, and a CommentPresenter
 * reports like and share outcomes to ShareStatusCallback. Small handler classes each hold this
 * fragment and reach into its package-private fields. onCreate builds the presenters, category,
 * adapter and share helper; onCreateView finds the views; onViewCreated starts the first request
 * and wires the listeners. onStart and onStop bracket the presenters, and onResume applies a post
 * saved in app storage once.
 */
package com.norrolor.personal.video;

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
import com.norrolor.personal.post.callback.PostListener;
import com.norrolor.personal.helper.ViewHelper;
import com.norrolor.personal.post.PostCallbacks;
import com.norrolor.personal.postdetail.PostDetailActivity;
import com.norrolor.personal.video.adapter.VideoGalleryAdapter;
import com.norrolor.personal.widget.EndlessListView;

import java.util.ArrayList;

public class VideoListFragment extends  PageTrackFragment {

    /**
     * CommentPresenter that reports to ShareStatusCallback. LikeHandler and ShareResultListener
     * call it.
     */
    CommentActions likeService;
    EndlessListView listView;
    SwipeRefreshLayout refreshLayout;

    /**
     * PostPresenter that reports to PostsCallback. onViewCreated, RefreshHandler and
     * LoadMoreHandler call submitReply on it.
     */
    PostActions postService;
    /**
     * Built at construction with this fragment, so these listeners already exist when onCreate
     * creates the presenters and the share helper.
     */
    private com.umeng.b.e_2.b_2 shareListener = new ShareResultListener(this);
    private PostListView postListener = new PostsCallback(this);

    private ActionView postViewListener = new ShareStatusCallback(this);

    /**
     * Read by onViewCreated, RefreshHandler and LoadMoreHandler for the category id.
     */
    Category category;
    VideoGalleryAdapter adapter;
    /**
     * @see Fragment#onCreate(Bundle) 
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        postService = new PostPresenter(postListener);
        likeService = new CommentPresenter(postViewListener);
        // Needs an arguments bundle that holds "category_object", because category is used later
        // without a null check. VideoGalleryActivity passes its intent extras as these arguments.
        category = Category.deserialize(getArguments().getString("category_object"));
        // Starts empty with a layout id of 0, and rows arrive later through PostsCallback.
        adapter = new VideoGalleryAdapter(getActivity(), 0, new ArrayList<Post>());

        // Registers shareListener, so share results reach ShareResultListener.
        shareHelper = new com.umeng.b.e_2();
        shareHelper.a(shareListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.base_listview, container, false);
        listView = (EndlessListView) view.findViewById(AppResources.IdRes.list_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(AppResources.IdRes.pull_refresh);
        refreshLayout.setColorSchemeResources(AppResources.Color2.theme_color);
        listView.setDividerHeight(5);
        return view;
    }

    private com.umeng.b.e_2 shareHelper;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the first batch with 15 and 0, the same call that RefreshHandler makes.
        postService.submitReply(15, 0, category.getCategoryId());
        ViewHelper.stopRefreshLater(refreshLayout);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnItemClickListener(itemClickListener);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The adapter's comment callback opens the detail screen and its like callback goes to
        // LikeHandler. Its share callback goes to ShareHandler, and its item click plays the
        // video.
        adapter.setCommentListener(detailListener);
        adapter.setLikeListener(likeListener);
        adapter.setShareListener(shareClickListener);
        adapter.setItemClickListener(playListener);
    }

    /**
     * These initializers run at construction, before onCreate, even though they sit below
     * onViewCreated. So they are set by the time onViewCreated registers them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickHandler(this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshHandler(this);
    private EndlessListView.LoadMoreListener loadMoreListener = new LoadMoreHandler(this);
    private PostCallbacks.PostEditListener likeListener = new LikeHandler(this);

    /**
     * Id of the share in progress. ShareHandler sets it, ShareResultListener checks it, and
     * ShareStatusCallback.showMessage uses and then clears it.
     */
    String pendingShareId;
    private PostCallbacks.PostDeleteListener shareClickListener = new ShareHandler(this);
    private PostCallbacks.PostShareListener detailListener = new DetailHandler(this);
    private PostListener playListener = new PlayPostAction(this);
    /**
     * Called by both DetailHandler and ItemClickHandler.
     */
    final void openPostDetail(Post post) {
        PostDetailActivity.start(getActivity(), post);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, which calls cancel and onFailure on the same two presenters.
        postService.refresh();
        likeService.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        postService.cancel();
        likeService.onFailure();
    }

    public void onResume() {
        super.onResume();

        // Applies the post saved under "post" in app storage, then removes it so it is applied
        // only once.
        if (AppContext.getInstance().getStorage().get("post") != null) {
            adapter.updatePost(Post.deserialize(AppContext.getInstance().getStorage().get("post").toString()));
            AppContext.getInstance().getStorage().remove("post");
        }
    }

    @Override
    public String getPageName() {
        // Reports the simple class name, "VideoListFragment".
        return this.getClass().getSimpleName();
    }
}
