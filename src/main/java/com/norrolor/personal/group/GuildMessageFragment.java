/*
 * Shows a guild's chat messages in an endless list with a see more header on top, loads them in
 * pages of 15, and checks for newer ones every 10 seconds. Older pages go through
 * loadOlderMessages and LoadOlderMessagesCallback, based on the date of the first message shown.
 * Newer messages go through loadMessages and RefreshMessagesCallback, based on the date of the
 * last message, and that callback schedules the next poll. Sending goes through SendClickListener,
 * sendComment and PostCommentCallback, which then reloads with isRefresh true. Bus events and
 * polling run only between onResume and onPause.
 */
package com.norrolor.personal.group;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.LoginFragment;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.adapter.ChatMessageListAdapter;
import com.norrolor.personal.controller.GroupController;
import com.norrolor.personal.group.model.MessageHolder;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.results.MentionEvents.MentionEvent;
import com.norrolor.personal.widget.CommentUserCompletionView;
import com.norrolor.personal.widget.EndlessListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class GuildMessageFragment extends PageTrackFragment {

    private Guild guild;

    /**
     * Used to schedule refreshRunnable; RefreshMessagesCallback reschedules through it after every
     * poll response.
     */
    protected Handler handler;
    /**
     * The list, adapter, header, input and progress dialog are package-private because the
     * listener and callback classes here read and change them directly.
     */
    EndlessListView listView;
    ChatMessageListAdapter adapter;
    TextView seeMoreView;
    CommentUserCompletionView messageInput;
    private ImageButton submitButton;
    ProgressDialog progressDialog;

    private View.OnClickListener submitClickListener = new SendClickListener(this);
    private View.OnClickListener seeMoreClickListener = new SeeMoreClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new CommentLongClickListener(this);

    /**
     * One shared instance, because handler.removeCallbacks only removes posts of this same
     * Runnable object; a new ReloadTask each time would leave old polls pending.
     */
    final Runnable refreshRunnable = new ReloadTask(this);

    /**
     * Arguments are set only when bundle is non-null, yet onCreate reads a guild from them, so
     * callers must pass a bundle that holds it.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new GuildMessageFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.adapter = new ChatMessageListAdapter(getActivity(), new ArrayList<Message>(), null);
        this.handler = new Handler();

        // The guild comes from a serialized string stored under this key, and the key must match
        // exactly what the caller stored.
        guild = Guild.deserialize(getArguments().getString("gulid_object"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_comment, container, false);

        // Built in code instead of the layout and added as a non-selectable list header in
        // onViewCreated, so it takes list position 0.
        seeMoreView = new TextView(getActivity());

        listView = (EndlessListView) view.findViewById(AppResources.IdRes.listView1);
        messageInput = (CommentUserCompletionView) view.findViewById(AppResources.IdRes.message);
        submitButton = (ImageButton) view.findViewById(AppResources.IdRes.submit);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle b) {
        super.onViewCreated(view, b);

        this.listView.setAdapter(this.adapter);
        // The list's own load-more paging is turned off; older messages load only when the see
        // more header is tapped.
        this.listView.setHasMorePage(false);
        this.listView.setOnLoadMoreListener(null);
        this.listView.setOnItemLongClickListener(itemLongClickListener);

        seeMoreView.setText(getString(AppResources.StringIds.see_more));
        seeMoreView.setGravity(Gravity.CENTER);
        seeMoreView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AppUtils.toPixels(getActivity(), 36.0F)));
        seeMoreView.setBackgroundResource(AppResources.Color2.font_gray);
        seeMoreView.setTextColor(getResources().getColor(AppResources.Color2.font_hint_gray));

        seeMoreView.setOnClickListener(seeMoreClickListener);

        listView.addHeaderView(seeMoreView, null, false);

        // The adapter is still empty, so this first request sends an empty date and fills the list
        // with the first page.
        loadOlderMessages();
        // poll for new messages every 10 seconds
        if (handler != null) {
            // Sets up the first poll; onResume removes this post and posts it again, so only one
            // stays pending.
            handler.postDelayed(refreshRunnable, 10000L);
        }

        this.submitButton.setOnClickListener(submitClickListener);

        // Only a guild whose GroupStatus is 3 keeps the message input and send button; for any
        // other status both are hidden and disabled.
        if (guild.GroupStatus != 3) {
            this.submitButton.setVisibility(View.GONE);
            this.messageInput.setVisibility(View.GONE);

            this.submitButton.setEnabled(false);
            this.messageInput.setEnabled(false);
        } else {
            this.submitButton.setOnClickListener(submitClickListener);
        }
    }

    /**
     * The input is cleared right away, before the post finishes; PostCommentCallback loads the
     * result afterwards.
     */
    void sendComment(String message) {
        if (guild.GroupId != null) {
            GroupController.postGroupMessage(getActivity(),
                    new PostCommentCallback(this), guild.GroupId, message);
        }
        messageInput.setText("");
    }

    /**
     * Fetches up to 15 messages after the last adapter item's CreateDate, with an empty date when
     * the list is empty. Does nothing while offline.
     */
    void loadMessages(boolean isRefresh) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            String date = "";

            if (this.adapter != null && !this.adapter.isEmpty()) {
                Message msg = this.adapter.getMessage(this.adapter.getCount() - 1);
                date = msg.CreateDate;
            }
            if (getActivity() != null && guild.GroupId != null) {
                GroupController.getGroupMessages(getActivity(), new RefreshMessagesCallback(this, isRefresh),
                        15, 0, guild.GroupId, date, false);
            }
        }
    }

    /**
     * Asks for 15 messages older than the first one shown, passing true where loadMessages passes
     * false.
     */
    final void loadOlderMessages() {
        String date = "";
        // While the see more header is at position 0, position 1 is the first message, and its
        // CreateDate marks where the older page starts.
        if (!this.adapter.isEmpty()) {
            Message msg = (Message) this.listView.getItemAtPosition(1);
            date = msg.CreateDate;
        }
        if (guild.GroupId != null) {
            GroupController.getGroupMessages(getActivity(), new LoadOlderMessagesCallback(this),
                    15, 0, guild.GroupId, date, true);
        }
    }

    @Override
    public void onDestroy() {
        // Closes a progress dialog left open by RemoveConfirmListener before the fragment goes.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    final void showLoginDialog() {
        LoginFragment.newInstance(true).show(getActivity().getSupportFragmentManager(), "login_dialog");
    }

    public void onEventMainThread(MentionEvent mentionEvent) {
        // Adds the mention as @@@name## plus a trailing space, then passes the same token without
        // the space to replaceText.
        messageInput.append("@@@" + mentionEvent.getMention() + "## ");
        messageInput.replaceText("@@@" + mentionEvent.getMention() + "##");
    }

    public void onEventMainThread(MessageHolder holder) {
        // Closes the progress dialog opened by RemoveConfirmListener and takes the message out of
        // the adapter.
        progressDialog.dismiss();
        adapter.removeMessage(holder.getMessage());
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);

        // Stops polling while the fragment is not in front; onResume starts it again.
        handler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        EventBus.getDefault().register(this);

        if (handler != null) {
            // Removes any earlier post first, so coming back from the background never leaves two
            // polls running side by side.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 10000L);
        }

        super.onResume();
    }

    @Override
    public String getPageName() {
        return "GuildMessageFragment";
    }
}
