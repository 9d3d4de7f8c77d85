/*
 * Shows a forum's detail screen: a ForumDetailView header above an endless list of messages, with
 * pull-to-refresh and a comment box. The forum is read from the shared AppContext store under
 * "forum" in onCreate and written back in onPause. Messages are loaded through
 * CommentListPresenter in pages of 15, ReplyPresenter reports to ForumResultListener, and
 * PostPresenter fetches one post so PostCallback can put its videos into the header. The
 * presenters are registered in onStart and released in onStop, and the listener classes in this
 * package call back into its package-private fields and methods.
 */
package com.norrolor.personal.forum;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.VideoPostSimple;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.melritix.listener.forum.ForumDetailListener;
import com.norrolor.melritix.listener.forum.ForumMessagesListener;
import com.norrolor.melritix.post.controller.PostActions;
import com.norrolor.melritix.post.controller.PostPresenter;
import com.norrolor.melritix.view.PostListView;
import com.norrolor.melritix.presenter.thread.CommentListPresenter;
import com.norrolor.melritix.presenter.thread.ReplyPresenter;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.forum.adapter.MessageListAdapter;
import com.norrolor.personal.forum.callback.ForumCallback;
import com.norrolor.personal.forum.view.ForumDetailView;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;
import com.norrolor.personal.widget.EndlessListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForumDetailFragment extends PageTrackFragment {

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    ForumDetailView headerView;
    MessageListAdapter adapter;
    EndlessListView listView;
    SwipeRefreshLayout refreshLayout;
    Forum forum;
    CommentBoxView commentBox;
    /**
     * Shared with ForumRefreshListener and ForumDetailLoadMoreListener, which call loadComments on
     * it directly.
     */
    CommentListPresenter forumLoader;
    ReplyPresenter postLoader;
    private PostActions videoLoader;
    /**
     * Cleared by startVideoPlayback so the video post is requested only once.
     */
    private boolean firstLoad = true;
    /**
     * The refresh and load-more listeners pass their own literal 15 rather than reading this
     * field.
     */
    private final int pageSize = 15;
    /**
     * Passed by value to each loadComments call.
     */
    boolean loading = false;
    private ForumCallback adapterCallback = new ForumDetailAdapterListener(this);
    private EndlessListView.LoadMoreListener loadMoreListener = new ForumDetailLoadMoreListener(this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new ForumRefreshListener(this);
    private ForumDetailListener forumListener = new ForumResultListener(this);
    private CommentBoxView.CommentClickListener commentClickListener = new CommentSubmitListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new MessageLongClickListener(this);
    private ForumMessagesListener messageListListener = new MessageListCallback(this);
    private PostListView postListView = new PostCallback(this);

    public ForumDetailFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Header and adapter are created before the views so onViewCreated can attach them.
        headerView = new ForumDetailView(getActivity());
        // Expects a serialized forum to be stored under "forum" before this fragment is created.
        forum = Forum.deserialize(AppContext.getInstance().getStore().get("forum").toString());
        adapter = new MessageListAdapter(getActivity(), 0, new ArrayList<MessageList>());
        forumLoader = new CommentListPresenter(messageListListener);
        postLoader = new ReplyPresenter(forumListener);
        videoLoader = new PostPresenter(postListView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(AppResources.LayoutRes.fragment_detail_post, container, false);
        commentBox = (CommentBoxView) v.findViewById(AppResources.IdRes.edit_comment_box);
        listView = (EndlessListView) v.findViewById(AppResources.IdRes.list_view);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(AppResources.IdRes.pull_refresh);
        refreshLayout.setColorSchemeResources(AppResources.Color2.theme_color);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerView.bind(forum);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Added before setAdapter and made non-selectable with null data and false.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);
        // First page: 15 messages, starting at 0.
        forumLoader.loadComments(forum.ForumId, pageSize, 0, loading);
        commentBox.setCommentClickListener(commentClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        listView.setOnLoadMoreListener(loadMoreListener);
        adapter.setListener(adapterCallback);
    }

    /**
     * Removes deleted messages from a messages list.
     *
     * @param list the list to remove the deleted messages from.
     */
    List<MessageList> removeDeleted(List<MessageList> list) {
        // Iterator.remove lets the list change during the loop without
        // ConcurrentModificationException; the given list itself is modified and returned.
        for (Iterator<MessageList> it = list.iterator(); it.hasNext(); ) {
            if (it.next().isDelete()) {
                it.remove();
            }
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each resume, since the login state may have changed while this screen was
        // hidden.
        commentBox.refreshLoginState();
    }

    void showCommentMenu(final MessageList comment) {
        // Index 0 is reply and index 1, present only for IsMine, is delete; MessageActionListener
        // receives the chosen index.
        List<CharSequence> options = new ArrayList<>();
        options.add(getString(AppResources.StringIds.reply));
        if (comment.IsMine) {
            options.add(getString(AppResources.StringIds.delete));
        }
        CharSequence[] chars = options.toArray(new CharSequence[options.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(AppResources.StringIds.comment_dialog);
        builder.setItems(chars, new MessageActionListener(this, comment)).create().show();
    }

    void showReplyDialog(final String parentId) {
        // Inflates a single-field layout and uses its edit_email EditText as the message box;
        // ReplyDialogListener reads it when Reply is pressed.
        View v = View.inflate(getActivity(), AppResources.LayoutRes.view_edit_text, null);
        EditText editText = ((EditText) v.findViewById(AppResources.IdRes.edit_email));
        editText.setHint(AppResources.StringIds.message);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v).setTitle(AppResources.StringIds.reply).setNegativeButton(AppResources.StringIds.cancel, null).setPositiveButton(AppResources.StringIds.reply, new ReplyDialogListener(this, editText, parentId)).show();
    }

    /**
     * On the first call only, requests the post of the first video in the forum's video list.
     *
     * @param forum the Forum whose video list is used.
     */
    public void startVideoPlayback(final Forum forum) {
        if (firstLoad) {
            if (forum.VideoList != null && !forum.VideoList.isEmpty()) {
                // The break limits the request to the first video post in the list.
                for (VideoPostSimple post : forum.VideoList) {
                    loadVideo(post.getPostId());
                    break;
                }
            }
            // Set even when the list is null or empty, so later calls do nothing.
            firstLoad = false;
        }
    }

    /**
     * Requests a Post to get its videos.
     *
     * @param id the id of the Post to request.
     */
    private void loadVideo(final String id) {
        // Results go to PostCallback, the view this presenter was built with.
        videoLoader.searchPosts(id);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same key onCreate reads, so a recreated fragment deserializes the current
        // forum.
        AppContext.getInstance().getStore().put("forum", forum.toString());
        AppUtils.hideKeyboard((Context) getActivity(), (View) commentBox);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop ties presenter callbacks to the time the
        // fragment is started.
        forumLoader.register();
        postLoader.register();
        videoLoader.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        forumLoader.unregister();
        // Cancels a pending video post request so no result arrives after the fragment stops.
        videoLoader.cancel();
        postLoader.unregister();
        AppUtils.hideKeyboard((Context) getActivity(), (View) commentBox);
    }

    final void showLoginDialog() {
        RegistrationLoginDialog dialog = RegistrationLoginDialog.newInstance();
        dialog.show(getFragmentManager(), "login_dialog");
    }
}
