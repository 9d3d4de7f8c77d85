/*
 * Shows one post above its comments: the post is drawn in a header view on top of an endless
 * comment list, with a comment box below. onCreate reads the post from the shared cache and
 * onPause writes it back, so the counts that listeners change are saved. Small package classes
 * handle each callback; each holds this fragment and uses its package-visible fields. The comment
 * presenter reports through CommentListCallback and the stats presenter through
 * ShareCallbackListener. Both presenters are started in onStart and stopped in onStop.
 */
package com.norrolor.personal.postdetail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norrolor.android.AppContext;
import com.norrolor.exoplayer.playerhelper.ExoPlayerView;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.comment.controller.CommentActions;
import com.norrolor.melritix.h.contract.comment.CommentPresenter;
import com.norrolor.melritix.h.contract.comment.CommentPresenterImpl;
import com.norrolor.melritix.view.ActionView;
import com.norrolor.melritix.view.CommentView2;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.comment.adapter.CommentAdapter;
import com.norrolor.personal.comment.dialog.CommentOptionsDialog;
import com.norrolor.personal.comment.listener.CommentActionListener;
import com.norrolor.personal.comment.listener.KeyboardHeightListener;
import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ViewHelper;
import com.norrolor.personal.post.PhotoPostCallbacks;
import com.norrolor.personal.post.PostCallbacks;
import com.norrolor.personal.postdetail.view.PostDetailView;
import com.norrolor.personal.widget.EndlessListView;

import java.util.ArrayList;

public class PostDetailFragment extends PageTrackFragment {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The listener fields passed here are set by field initialisers, which run before
        // onCreate, even though they are declared further down.
        statsTracker = new com.norrolor.melritix.comment.controller.CommentPresenter(showStats);
        post = Post.deserialize(AppContext.getInstance().getCache().get("post").toString());
        // The view count is raised locally on each creation, so 12 in the cache becomes 13, and
        // onPause writes the raised value back.
        post.ViewCount++;
        // The adapter starts empty and is filled by the presenter callbacks.
        commentAdapter = new CommentAdapter(getActivity(), 0, new ArrayList<Comment>(),commentClickListener);
        // This presenter reports its results to followStats, a CommentListCallback.
        commentLoader = new CommentPresenterImpl(followStats);
        socialController = new com.umeng.b.e_2();
        socialController.a(shareResultListener);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.LayoutRes.fragment_detail_post, container, false);
        listView = (EndlessListView) rootView.findViewById(AppResources.IdRes.list_view);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(AppResources.IdRes.pull_refresh);
        commentBox = (CommentBoxView) rootView.findViewById(AppResources.IdRes.edit_comment_box);
        refreshLayout.setColorSchemeResources(AppResources.Color2.theme_color);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewHelper.stopRefreshLater(refreshLayout);
        detailHeader = new PostDetailView(getActivity());
        detailHeader.setPost(post);
        detailHeader.setPhotoViewClick(photoClickListener);
        detailHeader.setLikeClickListener(likeListener);
        detailHeader.setOnPlayingChangeListener(playerStateListener);
        detailHeader.setOrientationListener(videoPlayListener);
        detailHeader.setShareListener(shareClickListener);
        // The header is added as non-selectable so the post scrolls with the comments. It is added
        // before setAdapter, as ListView headers require.
        listView.addHeaderView(detailHeader, null, false);
        listView.setAdapter(commentAdapter);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnItemLongClickListener(commentLongClickListener);
        // Loads the first page, 15 comments from offset 0. Pull-to-refresh asks for this same page
        // again.
        commentLoader.loadPageRange(post.PostId, 15, 0);
        refreshLayout.setOnRefreshListener(refreshListener);
        commentBox.setCommentClickListener(commentBoxListener);
    }


    private CommentActionListener commentClickListener = new CommentClickListener(this);
    ArrayList<String> mentionedUserIds = new ArrayList<>();
    /**
     * Used by the click and long-click listeners. The dialog gets the presenter, the adapter and
     * the current comment count. It also gets commentCountListener, so it can push a changed count
     * back into the post and header.
     */
    final void showCommentDialog(Comment comment, boolean fromHideView,boolean replyItm) {
       CommentOptionsDialog.showCommentOptions(getActivity(),commentLoader,comment,post.PostId,commentAdapter,0,post.CommentsCount,commentCountListener,fromHideView,replyItm);
    }


    private KeyboardHeightListener commentCountListener = new CommentCountListener(this);


    @Override
    public void onPause() {
        super.onPause();
        detailHeader.pause();
        AppUtils.hideKeyboard(getActivity(),commentBox);
        // Writing the post back keeps its view, like, share and comment counts for the next reader
        // of the cache.
        AppContext.getInstance().getCache().put("post", post.toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The calls here are undone in onStop in the reverse order: commentLoader.stop first, then
        // statsTracker.onFailure.
        statsTracker.onSuccess();
        commentLoader.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        commentLoader.stop();
        statsTracker.onFailure();
    }

    @Override
    public void onResume() {
        super.onResume();
        detailHeader.resume();

        // Login state is checked again on every resume, since the user may have logged in
        // meanwhile. Long press on comments is enabled only when there is an access token.
        commentBox.refreshLoginState();
        if(TokenPrefs.hasUserAccessToken(getActivity())){
            listView.setOnItemLongClickListener(commentLongClickListener);
            listView.setLongClickable(true);
        }else{
            listView.setLongClickable(false);
            listView.setOnItemLongClickListener(null);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        detailHeader.release();
    }

    private MenuItem shareItem;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // This runs each time the menu is prepared, so the share item is added only if the menu
        // does not already contain it.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == shareItem) {
                super.onPrepareOptionsMenu(menu);
                return;
            }
        }
        MenuItem item = menu.add(getString(AppResources.StringIds.share));
        shareItem = item;
        // The drawable is mutated before tinting so the white tint does not change the shared
        // system icon.
        Drawable shareDrawable = DrawableCompat.wrap(getResources().getDrawable(android.R.drawable.ic_menu_share));
        DrawableCompat.setTint(shareDrawable.mutate(), getResources().getColor(android.R.color.white));
        item.setIcon(shareDrawable);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item is the only item this fragment adds, so the selected item is not checked
        // before sharing.
        shareClickListener.onDelete(post);
        return super.onOptionsItemSelected(item);
    }

    private com.umeng.b.e_2.b_2 shareResultListener = new ShareResultListener(this);


    private CommentBoxView.CommentClickListener commentBoxListener = new CommentBoxListener(this);

    /**
     * These fields are package-visible so the listener classes in this package can read and drive
     * them.
     */
    CommentPresenter commentLoader;
    EndlessListView listView;
    SwipeRefreshLayout refreshLayout;
    CommentAdapter commentAdapter;
    private PostCallbacks.PostDeleteListener shareClickListener = new ShareClickListener(this);
    private AdapterView.OnItemLongClickListener commentLongClickListener = new CommentLongClickListener(this);
    private EndlessListView.LoadMoreListener loadMoreListener = new LoadMoreListener(this);

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

    private PhotoPostCallbacks.PostPhotosListener photoClickListener = new PhotoClickListener(this);

    private PostCallbacks.PostEditListener likeListener = new LikeClickListener(this);

    /**
     * The working copy of the cached post: listeners change its counts, and onPause saves it.
     */
    Post post;
    PostDetailView detailHeader;
    CommentActions statsTracker;
    private ActionView showStats = new ShareCallbackListener(this);

    private CommentView2 followStats = new CommentListCallback(this);

    CommentBoxView commentBox;
    private com.umeng.b.e_2 socialController;

    private ExoPlayerView.PlayingChangeListener playerStateListener = new VideoPlayerListener(this);

    private ExoPlayerView.OrientationListener videoPlayListener = new VideoPlayClickListener(this);

    @Override
    public String getPageName() {
        // The page name reported for tracking is the plain class name.
        return getClass().getSimpleName();
    }

}
