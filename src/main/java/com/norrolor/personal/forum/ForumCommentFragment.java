/*
 * Shows a forum's comment thread as an expandable list, with groups as top-level comments and
 * children as their replies, under a ForumHeaderView and above an input box for new comments.
 * Pages of 20 are requested through ForumController, passing the adapter's group count;
 * ForumLoadCallback binds the header on the first response, appends each page and reopens loading.
 * The small listener and callback classes in this package call back into its package-private
 * fields and methods for menus, replies, deletion and login. The forum id comes from the FORUMID
 * argument and is read in onCreate.
 */
package com.norrolor.personal.forum;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.norrolor.melritix.basemodule.model.VideoPostSimple;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.basemodule.personalmodel.MessageList;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.controller.ForumController;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.forum.adapter.ExpandableMessageAdapter;
import com.norrolor.personal.forum.view.ForumHeaderView;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;
import com.norrolor.personal.widget.EndlessExplanableListView;

import java.util.ArrayList;
import java.util.List;

public class ForumCommentFragment extends PageTrackFragment {
    @Override
    public String getPageName() {
        return ForumCommentFragment.class.getSimpleName();
    }

    private String forumId;
    ExpandableMessageAdapter messageAdapter;
    EndlessExplanableListView listView;
    ImageButton sendButton;
    EditText commentInput;
    ForumHeaderView headerView;
    /**
     * Cleared by bindForum after the first response, so the header binding and its video requests
     * happen once per fragment instance.
     */
    boolean firstForumLoad = true;
    /**
     * Guards loadComments against parallel requests: cleared when a request starts, set back to
     * true by ForumLoadCallback.
     */
    boolean canLoadMore = true;
    /**
     * Listeners are built during field initialization and hold this fragment; they read views that
     * exist only after onCreateView.
     */
    ExpandableListView.OnGroupClickListener groupClickListener = new ForumGroupClickListener(this);
    ExpandableListView.OnChildClickListener childClickListener = new ForumChildClickListener(this);
    private ExpandableMessageAdapter.LoadMoreListener adapterListener = new ForumAdapterListener(this);
    EndlessExplanableListView.LoadMoreListener loadMoreListener = new ForumLoadMoreListener(this);
    private View.OnClickListener sendClickListener = new SendClickListener(this);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing FORUMID entry leaves forumId null.
        forumId = getArguments().getString("FORUMID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.LayoutRes.fragment_forum_comment_extends, container, false);

        headerView = new ForumHeaderView(getActivity());
        commentInput = (EditText) root.findViewById(AppResources.IdRes.edit_text);
        sendButton = (ImageButton) root.findViewById(AppResources.IdRes.image_btn);
        listView = (EndlessExplanableListView) root.findViewById(AppResources.IdRes.listviewexplan);
        // The adapter starts empty, and its group count is what loadComments sends, so it must
        // exist before the first load.
        messageAdapter = new ExpandableMessageAdapter(new ArrayList<MessageList>(), getActivity(),
                adapterListener);

        // Added before setAdapter, as older ListView versions require; null data and false make
        // the header non-selectable.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(messageAdapter);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnGroupClickListener(groupClickListener);
        listView.setOnChildClickListener(childClickListener);
        // Null removes the default expand/collapse arrow.
        listView.setGroupIndicator(null);

        sendButton.setOnClickListener(sendClickListener);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First page is requested once views and listeners exist; the adapter is empty, so the
        // count sent is 0.
        loadComments();
    }

    public void bindForum(Forum forum) {
        // Later pages also reach here through ForumLoadCallback but are ignored; only the first
        // response binds the header.
        if (firstForumLoad) {
            headerView.bind(forum);
            if (forum.VideoList != null && !forum.VideoList.isEmpty()) {
                for (VideoPostSimple videoList : forum.VideoList) {
                    // One post request per video in the forum; each PostVideoCallback may set
                    // player content on the header.
                    loadPostVideos(videoList.getPostId());
                }
            }
            firstForumLoad = false;
        }
    }

    public void loadComments() {

        Log.d("devlog", "getData call");

        // Sends 20 and the number of groups already shown, e.g. 40 after two full pages; while a
        // request is pending, canLoadMore is false and nothing is sent.
        if (canLoadMore) {
            ForumController.getForumMessages(getActivity(), new ForumLoadCallback(this), forumId, 20, messageAdapter.getGroupCount());
        }
        // Re-enabled by the load callback once the request finishes.
        canLoadMore = false;
    }

    void showCommentMenu(final MessageList comment, final String commentId) {
        // Index 0 is reply and index 1, added only when IsMine is true, is delete;
        // CommentMenuListener relies on these positions.
        List<CharSequence> options = new ArrayList<>();
        options.add(getString(AppResources.StringIds.reply));
        if (comment.IsMine) {
            options.add(getString(AppResources.StringIds.delete));
        }
        CharSequence[] chars = options.toArray(new CharSequence[options.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(AppResources.StringIds.comment_dialog);
        builder.setItems(chars, new CommentMenuListener(this, commentId, comment)).create().show();
    }

    void showReplyDialog(final String parentId) {
        // Converts 16dp to pixels for this device's density, e.g. 32px at density 2.0, and uses it
        // as padding on all sides.
        final int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(dp, dp, dp, dp);

        final EditText editText = new EditText(getActivity());
        editText.setHint(AppResources.StringIds.message);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        editText.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        layout.addView(editText);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        // ReplyDialogListener2 reads the EditText when Reply is pressed and rejects blank text.
        builder.setTitle(AppResources.StringIds.reply).setNegativeButton(AppResources.StringIds.cancel, null).setPositiveButton(AppResources.StringIds.reply, new ReplyDialogListener2(this, editText, parentId)).show();
    }

    final void sendComment(String message) {
        String lastCreateDate = null;
        // The CreateDate of the last group is sent, or null when the list is empty; ReplyCallback
        // appends the returned messages.
        if (!messageAdapter.isEmpty()) {
            MessageList last = (MessageList) messageAdapter.getGroup(messageAdapter.getGroupCount() - 1);
            lastCreateDate = last.CreateDate;
        }
        ForumController.sendForumMessage(getActivity(), new ReplyCallback(this), forumId, message, lastCreateDate);
        // The input is cleared as soon as the request is started, before any response arrives.
        commentInput.getText().clear();
    }

    void replyToComment(String commentId, String message) {
        // Goes through editForumMessage with the parent comment id and a null last argument;
        // ForumReplyCallback appends the messages from the response.
        ForumController.editForumMessage(this.getActivity(), new ForumReplyCallback(this), forumId, commentId, message, null);
    }

    void deleteComment(final MessageList message) {
        ForumController.deleteForumMessage(this.getActivity(), new CommentDeleteCallback(this), message.MessageId);
        // Removed from the adapter right away without waiting for the server;
        // CommentDeleteCallback only shows a toast and does not put it back.
        messageAdapter.removeMessage(message);
    }

    private void loadPostVideos(String postId) {
        PostApi.getPost(getActivity(), new PostVideoCallback(this), postId);
    }

    final void showLoginDialog() {
        RegistrationLoginDialog dialog = RegistrationLoginDialog.newInstance();
        dialog.show(getFragmentManager(), "login");
    }
}
