/*
 * Paged guild chat screen. The guild is read from app storage under "gulid_object", messages
 * appear in a reverse-layout RecyclerView, and emoji events from the comment box are sent through
 * a TaskPresenter. The fetcher reports to MessagePagingListener and the sender reports to
 * MessageLoadListener, despite the field names. Those listeners update chatAdapter, messageList,
 * scrollListener and the progress bar through package-private fields, so the fields must be set
 * before any presenter reports. Presenters and the bus are registered between onStart and onStop,
 * and the refresh runnable is posted on resume and removed on pause.
 */
package com.norrolor.personal.group;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.listener.chat.ChatHistoryListener;
import com.norrolor.melritix.listener.chat.ChatUpdateListener;
import com.norrolor.melritix.presenter.task.TaskListPresenter;
import com.norrolor.melritix.presenter.task.TaskPresenter;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.chatroom.adapter.MessageAdapter;
import com.norrolor.personal.chatroom.listener.MessageActionListener;
import com.norrolor.personal.comment.model.EmojiName;
import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.helper.AppUtils;

public class GuildChatFragment extends PageTrackFragment {

    MessageAdapter chatAdapter;
    RecyclerView messageList;
    CommentBoxView commentBox;
    TaskListPresenter messageFetcher;
    TaskPresenter messageSender;
    Handler handler;
    ChatScrollListener scrollListener;
    private ProgressBar progressBar;
    Guild guild;
    /**
     * Page size for every fetch. The first load uses offset 0, and each load-more uses the
     * adapter's item count as the offset, so 15 loaded items give a next request at offset 15.
     */
    private final int pageSize = 15;
    /**
     * The first refresh after resume is delayed by this value plus 5000 ms, so 15000 ms with the
     * default.
     */
    int refreshIntervalMs = 10000;
    private MessageAdapter.MessageLongPressListener chatroomListener = new ChatroomMessageListener(this);
    private ChatHistoryListener fetchListener = new MessageLoadListener(this);
    private ChatUpdateListener sendListener = new MessagePagingListener(this);
    private CommentBoxView.CommentClickListener commentClickListener = new CommentBoxCallback(this);
    private Runnable refreshRunnable = new RefreshTask(this);
    private MessageActionListener messageListener = new MentionCallback(this);

    public GuildChatFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The paging presenter reports to MessagePagingListener, and the sending presenter reports
        // to MessageLoadListener.
        this.messageFetcher = new TaskListPresenter(this.sendListener);
        this.messageSender = new TaskPresenter(this.fetchListener);
        // Expects a guild already stored under "gulid_object"; calling toString on a missing entry
        // throws before the view is built.
        this.guild = Guild.deserialize(AppContext.getInstance().getStorage().get("gulid_object").toString());
        this.chatAdapter = new MessageAdapter();
        this.handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.fragment_normal_chatroom, container, false);
        this.messageList = (RecyclerView) view.findViewById(AppResources.IdRes.recycle_view);
        this.commentBox = (CommentBoxView) view.findViewById(AppResources.IdRes.keypad_view);
        this.progressBar = (ProgressBar) view.findViewById(AppResources.IdRes.load_progress);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // reverseLayout is true, so adapter position 0 sits at the bottom and the list grows
        // upward.
        LinearLayoutManager manager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, true);
        this.scrollListener = new GuildChatFragment.ChatScrollListener(manager);
        this.messageList.setLayoutManager(manager);
        this.messageList.setAdapter(this.chatAdapter);
        this.messageList.addOnScrollListener(this.scrollListener);
        // Loads the first page, 15 messages from offset 0, as soon as the view exists.
        this.messageFetcher.loadTasks(this.guild.GroupId, "",this.pageSize, 0, true);
        this.commentBox.setCommentClickListener(this.commentClickListener);
        this.chatAdapter.setMessageClickListener(this.messageListener);
        // Message long presses are not handled here, because the adapter is given no long-click
        // listener.
        this.chatAdapter.setLongClickListener((MessageAdapter.MessageLongPressListener) null);
    }

    final void showProgress() {
        // The isShown guard keeps a repeated call from restarting the animation. isShown is also
        // false while any ancestor is hidden.
        if(!this.progressBar.isShown()) {
            this.progressBar.setAnimation(AnimationUtils.loadAnimation(this.getActivity(), 17432576));
            this.progressBar.setVisibility(View.VISIBLE);
        }

    }

    final void hideProgress() {
        // Only a visible bar is animated and hidden, so calls from several listener callbacks in a
        // row are harmless.
        if (this.progressBar.isShown()) {
            this.progressBar.setAnimation(AnimationUtils.loadAnimation(this.getActivity(), 17432577));
            this.progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        this.messageFetcher.register();
        this.messageSender.register();
        EventBusUtil.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.messageFetcher.unregister();
        this.messageSender.unregister();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the callback here balances the postDelayed in onResume, so no refresh stays
        // queued while the fragment is paused.
        this.handler.removeCallbacks(this.refreshRunnable);
        // The keyboard is closed against the message list's window token when the screen loses
        // focus.
        AppUtils.hideKeyboard(this.getActivity(), this.messageList);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.commentBox.refreshLoginState();
        this.handler.postDelayed(this.refreshRunnable, (long)(this.refreshIntervalMs + 5000));
    }

    public void onEventMainThread(EmojiName name) {
        // An empty value is ignored. Otherwise the text is sent to the guild with an empty third
        // argument, and the bar stays up until MessageLoadListener hides it.
        if(!name.getValue().isEmpty()) {
            this.messageSender.submitTask(name.getValue(), this.guild.GroupId, "");
            this.showProgress();
        }

    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Requests the next page whenever EndlessScrollListener reports the end of the list. With 30
     * items shown, it calls loadTasks(groupId, "", 15, 30, true).
     */
    class ChatScrollListener extends com.norrolor.personal.helper.EndlessScrollListener {
        public ChatScrollListener(LinearLayoutManager mLinearLayoutManager) {
            super(mLinearLayoutManager);
        }

        @Override
        public void onLoadMore() {
            GuildChatFragment.this.messageFetcher.loadTasks(GuildChatFragment.this.guild.GroupId, "",GuildChatFragment.this.pageSize, GuildChatFragment.this.chatAdapter.getItemCount(), true);
            GuildChatFragment.this.showProgress();
        }

        @Override
        public void finishLoading() {
            // MessagePagingListener.onLoadingChanged calls this to end the load-more state and
            // drop the progress bar.
            super.finishLoading();
            GuildChatFragment.this.hideProgress();
        }
    }
}
