/*
 * Shows one post with a photo header above a paged comment list, a pull-to-refresh wrapper and a
 * comment box. Each UI callback is a small listener class in this package that holds the fragment
 * and reaches into its package-private fields, so those fields are the state they share. onCreate
 * deserializes the post and builds the adapter and presenters. onCreateView finds the views, and
 * onViewCreated wires the header and list and loads the first 15 comments. onStart and onStop
 * register with the event bus and start or stop the presenters.
 */
package com.norrolor.personal.photoalbum;

import android.content.Context;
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

import com.norrolor.exoplayer.playerhelper.ExoPlayerView;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.comment.controller.CommentActions;
import com.norrolor.melritix.h.contract.comment.CommentPresenter;
import com.norrolor.melritix.h.contract.comment.CommentPresenterImpl;
import com.norrolor.melritix.view.ActionView;
import com.norrolor.melritix.view.CommentView2;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.R;
import com.norrolor.personal.comment.adapter.CommentAdapter;
import com.norrolor.personal.comment.dialog.CommentOptionsDialog;
import com.norrolor.personal.comment.listener.CommentActionListener;
import com.norrolor.personal.comment.listener.KeyboardHeightListener;
import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ViewHelper;
import com.norrolor.personal.photoalbum.model.Size;
import com.norrolor.personal.photoalbum.view.PhotoDetailHeader;
import com.norrolor.personal.post.PhotoPostCallbacks;
import com.norrolor.personal.post.PostCallbacks;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.widget.EndlessListView;

import java.util.ArrayList;

public class PostDetailFragment extends PageTrackFragment {
    /**
     * Argument keys read with getBoolean in onCreate, so a missing key means false.
     */
    public static String ARG_HIDE_COMMENT_KEY = "hide_comment";
    public static String ARG_READ_ONLY_KEY = "read_only";
    EndlessListView commentList;
    SwipeRefreshLayout refreshLayout;
    PhotoDetailHeader postHeaderView;
    CommentBoxView commentBox;
    Post post;
    /**
     * Author ids collected by CommentSelectionListener for the next comment; CommentBoxListener
     * sends them with the submission and then clears the list.
     */
    ArrayList<String> mentionedUserIds = new ArrayList<>();
    CommentAdapter commentAdapter;
    /**
     * Loads comment pages (15 per request, with the offset as the third argument) and posts new
     * comments; its results arrive in CommentLoadListener.
     */
    CommentPresenter commentLoader;
    /**
     * Built over DetailShareListener in onCreate. onStart calls its onSuccess and onStop its
     * onFailure, and ShareResultListener records successful shares through it.
     */
    CommentActions mShareTracker;
    com.umeng.b.e_2 shareAction;
    /**
     * Current photo position, taken from the width of the last Size event and used by
     * PhotoClickListener as the pager's start index.
     */
    int currentIndex = 0;
    /**
     * Handed to shareAction each time PostShareListener starts a share, so results come back to
     * this page.
     */
    com.umeng.b.e_2.b_2 shareResultListener = new ShareResultListener(this);

    public boolean hideCommentBox;
    public boolean readOnly;

    private CommentBoxView.CommentClickListener commentBoxListener = new CommentBoxListener(this);

    private PostCallbacks.PostDeleteListener postShareListener = new PostShareListener(this);

    private AdapterView.OnItemLongClickListener commentLongClickListener = new CommentLongClickListener(this);

    /**
     * mention and reply pick the dialog mode: sub-comment taps pass mention, the reply button
     * passes reply, and long presses pass neither. The current comment count and
     * commentCountListener let the dialog report a changed count.
     */
    final void showCommentDialog(Comment comment, boolean mention, boolean reply) {
        CommentOptionsDialog.showCommentOptions(getActivity(), commentLoader, comment, post.PostId, commentAdapter, 0, post.CommentsCount, commentCountListener, mention, reply);
    }

    private EndlessListView.LoadMoreListener loadMoreListener = new CommentLoadMoreListener(this);

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

    private PhotoPostCallbacks.PostPhotosListener photoClickListener = new PhotoClickListener(this);

    private PostCallbacks.PostEditListener likeListener = new DetailLikeListener(this);

    /**
     * The ActionView given to mShareTracker in onCreate.
     */
    private ActionView commentLoadListener = new DetailShareListener(this);

    /**
     * The view the comment presenter is built with in onCreate.
     */
    private CommentView2 commentActionSource = new CommentLoadListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mShareTracker = new com.norrolor.melritix.comment.controller.CommentPresenter(commentLoadListener);
        // The "post" argument is required; the view count is raised only on this fragment's
        // deserialized copy.
        post = Post.deserialize(getArguments().getString("post"));
        post.ViewCount++;
        // commentActionListener is declared lower down but is already set, because all field
        // initializers run during construction, before onCreate.
        commentAdapter = new CommentAdapter(getActivity(), 0, new ArrayList<Comment>(), commentActionListener);
        commentLoader = new CommentPresenterImpl(commentActionSource);
        shareAction = new com.umeng.b.e_2();
        hideCommentBox = getArguments().getBoolean(ARG_HIDE_COMMENT_KEY);
        readOnly = getArguments().getBoolean(ARG_READ_ONLY_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_post, container, false);

        commentList = (EndlessListView) view.findViewById(R.id.list_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_refresh);
        commentBox = (CommentBoxView) view.findViewById(R.id.edit_comment_box);
        refreshLayout.setColorSchemeResources(R.color.theme_color);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewHelper.stopRefreshLater(refreshLayout);

        // The header is built here, binding the post from onCreate, and is added to the list as a
        // non-selectable header with null data.
        postHeaderView = new PhotoDetailHeader(getActivity());
        postHeaderView.bind(post);
        postHeaderView.setPhotoViewClick(photoClickListener);
        postHeaderView.setLikeListener(likeListener);
        postHeaderView.setShareListener(postShareListener);
        // The navigation listener is passed in here, so next/previous taps go out as event-bus
        // markers.
        postHeaderView.setOnClickListener(albumEventListener);
        // With both flags false, each setter receives a false flag, so both buttons start hidden.
        // Otherwise next starts visible and previous hidden, as for the first of several photos.
        if (!readOnly && !hideCommentBox) {
            postHeaderView.setNextVisible(readOnly);
            postHeaderView.setPreviousVisible(hideCommentBox);
        } else {
            postHeaderView.setPreviousVisible(false);
            postHeaderView.setNextVisible(true);
        }
        commentList.addHeaderView(postHeaderView, null, false);
        commentList.setAdapter(commentAdapter);
        commentList.setOnLoadMoreListener(loadMoreListener);
        commentList.setOnItemLongClickListener(commentLongClickListener);

        // First page: 15 comments from offset 0, the same request pull-to-refresh repeats.
        commentLoader.loadPageRange(post.PostId, 15, 0);
        refreshLayout.setOnRefreshListener(refreshListener);
        commentBox.setCommentClickListener(commentBoxListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.hideKeyboard((Context) getActivity(), (View) commentBox);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onEventMainThread receives Size events only between this registration and the unregister
        // in onStop; the presenters run in the same window.
        EventBusUtil.register(this);
        mShareTracker.onSuccess();
        commentLoader.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtil.unregister(this);
        commentLoader.stop();
        mShareTracker.onFailure();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is rechecked on every resume, so long-press comment options are enabled
        // while an access token exists and removed otherwise.
        commentBox.refreshLoginState();
        if (TokenPrefs.hasUserAccessToken(getActivity())) {
            commentList.setOnItemLongClickListener(commentLongClickListener);
            commentList.setLongClickable(true);
        } else {
            commentList.setLongClickable(false);
            commentList.setOnItemLongClickListener(null);
        }
    }

    // Shows or hides the next/previous buttons depending on the photo position
    public void onEventMainThread(Size photoPosition) {
        // Size carries a position pair here: width is the current index and height the photo
        // count. Height 1 hides both buttons; width 0 of several shows only next. Width 2 with
        // height 3 is the last photo, so only previous shows.
        currentIndex = photoPosition.getWidth();
        if (photoPosition.getHeight() == 1) {
            postHeaderView.setPreviousVisible(false);
            postHeaderView.setNextVisible(false);
        } else if (photoPosition.getWidth() == 0) {
            postHeaderView.setPreviousVisible(false);
            postHeaderView.setNextVisible(true);
        } else if (photoPosition.getHeight() == photoPosition.getWidth() + 1) {
            postHeaderView.setNextVisible(false);
            postHeaderView.setPreviousVisible(true);
        } else {
            postHeaderView.setPreviousVisible(true);
            postHeaderView.setNextVisible(true);
        }
    }

    private PhotoDetailHeader.PhotoNavigationListener albumEventListener = new AlbumEventListener(this);


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The share item is added only when no item with the share title exists, so repeated
        // prepare calls don't stack duplicates.
        String shareText = getString(R.string.share);
        for (int i = 0; i < menu.size(); i++) {
            if (shareText.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                super.onPrepareOptionsMenu(menu);
                return;
            }
        }
        MenuItem shareMenu = menu.add(shareText);
        // The system share icon is wrapped and mutated before tinting white, so the tint stays on
        // this copy and not on other users of the drawable.
        Drawable shareIcon = DrawableCompat.wrap(getResources().getDrawable(android.R.drawable.ic_menu_share));
        DrawableCompat.setTint(shareIcon.mutate(), getResources().getColor(android.R.color.white));
        shareMenu.setIcon(shareIcon);

        shareMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection, whatever the item, runs the share path through the same listener
        // the header uses.
        postShareListener.onDelete(post);
        return super.onOptionsItemSelected(item);
    }

    private KeyboardHeightListener commentCountListener = new CommentCountListener(this);

    private CommentActionListener commentActionListener = new CommentSelectionListener(this);
    private ExoPlayerView.PlayingChangeListener videoPlayerListener = new VideoPlayerListener(this);
    private ExoPlayerView.OrientationListener videoPlayListener = new VideoPlayClickListener(this);


    @Override
    public String getPageName() {
        // The tracked page name is the runtime simple class name, so a subclass reports its own
        // name.
        return getClass().getSimpleName();
    }
}
