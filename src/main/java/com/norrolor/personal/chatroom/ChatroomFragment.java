/*
 * Runs a chat room screen: a reversed vertical message list, a horizontal featured strip, and an
 * emoji keypad that sends text, photos and voice clips through MessageSender. MessageService fills
 * both lists through the listener objects created as fields, each holding this fragment and
 * reaching its package-private views and adapters. onCreate builds the services and adapters,
 * onCreateView finds the views, and onViewCreated wires them and starts the first loads. Polling
 * runs between onResume and onPause on two Handlers, and services and event delivery run between
 * onStart and onStop.
 */
package com.norrolor.personal.chatroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolor.android.ImagePicker;
import com.norrolor.android.gcm.StringConstants;
import com.norrolor.android.logging.LogUtil;
import com.norrolor.callback.VoidCallback;
import com.norrolor.melritix.listener.inbox.InboxListener;
import com.norrolor.melritix.listener.inbox.MessageResultListener;
import com.norrolor.melritix.listener.inbox.ThreadListener;
import com.norrolor.melritix.service.inbox.MessageSender;
import com.norrolor.melritix.service.inbox.MessageService;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.R;
import com.norrolor.personal.adapter.ChatMessageAdapter;
import com.norrolor.personal.chatroom.adapter.MessageAdapter;
import com.norrolor.personal.chatroom.placeholder.EmptyChatRoom;
import com.norrolor.personal.chatroom.listener.AttachmentListener;
import com.norrolor.personal.chatroom.listener.MessageActionListener;
import com.norrolor.personal.comment.dialog.VoiceRecordHelper;
import com.norrolor.personal.comment.model.EmojiName;
import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.comment.view.EmojiKeypadView;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.AudioPlayer;
import com.norrolor.personal.helper.ViewHelper;
import com.norrolor.personal.results.MentionEvents.MentionEvent;
import com.norrolor.personal.wall.UriPathResolver;
import com.norrolor.personal.widget.EndlessHListView;
import com.melritix.norrolor.product.presenter.RedemptionContract;
import com.melritix.norrolor.product.presenter.RedemptionPresenterImpl;
import com.melritix.norrolor.product.view.RedemptionViewContract;

import java.util.ArrayList;

public class ChatroomFragment extends PageTrackFragment implements ImagePicker.PhotoListener {
    MessageService messageService;
    MessageAdapter messageAdapter;
    ChatMessageAdapter featuredAdapter;
    RecyclerView messageRecyclerView;
    EndlessHListView featuredList;
    EmojiKeypadView keypadView;
    MessageSender messageSender;

    Handler countHandler;
    Handler pollHandler;

    EndlessScrollListener scrollListener;
    AudioPlayer audioPlayer;

    /**
     * Page size for the initial loads and scroll paging; LoadMoreListener and both poll tasks pass
     * the same 15 as a literal, so change them together.
     */
    private final int pageSize = 15;
    /**
     * Milliseconds between polls: 10 * 1000 = 10000; onResume waits 15000 before the first run,
     * then each task reposts itself every 10000.
     */
    int pollInterval = 10 * 1000;
    private ProgressBar loadProgressBar;
    private ImagePicker mediaHelper;

    RelativeLayout voiceFrame;
    TextView countText;
    TextView cancelText;

    private RedemptionContract.RedemptionPresenter walletLoader;
    SwipeRefreshLayout refreshLayout;

    /**
     * Callback objects are built once per fragment and read fields such as keypadView and
     * messageAdapter directly, so those fields stay package-private.
     */
    private MessageActionListener chatListener = new ChatroomUserListener(this);
    VoidCallback refreshListener = new ChatroomRefreshListener(this);
    VoiceRecordHelper.VoiceRecordCallback voiceListener = new VoiceRecordListener(this);

    private AttachmentListener photoListener = new PhotoClickListener(this);
    private View.OnClickListener uploadClickListener = new UploadClickListener(this);
    private RedemptionViewContract.WalletDetailView walletListener = new WalletListener(this);

    /**
     * Self-rescheduling poll tasks; onPause removes each one from the handler it reposts itself
     * on.
     */
    private Runnable pollMessagesTask = new PollMessagesTask(this);
    private Runnable pollCountTask = new PollCountTask(this);

    private ChatMessageAdapter.OnLastItemShownListener featuredLoadListener = new LoadMoreListener(this);
    private CommentBoxView.CommentClickListener commentListener = new CommentBoxListener(this);

    /**
     * messageLoadListener gets send results from MessageSender; the other two get MessageService
     * results, one filling messageAdapter and the other featuredAdapter.
     */
    private MessageResultListener messageLoadListener = new MessageLoadListener(this);
    private ThreadListener messageListListener = new MessageListListener(this);
    private InboxListener featuredMessageListener = new FeaturedMessageListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageService = new MessageService(messageListListener, featuredMessageListener);
        messageAdapter = new MessageAdapter();
        featuredAdapter = new ChatMessageAdapter(getActivity(), new ArrayList<>(), null);
        messageSender = new MessageSender(messageLoadListener);

        countHandler = new Handler();
        pollHandler = new Handler();
        audioPlayer = new AudioPlayer();
        mediaHelper = ImagePicker.attachFragment(this);
        walletLoader = new RedemptionPresenterImpl(walletListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chatroom, container, false);
        messageRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        keypadView = (EmojiKeypadView) view.findViewById(R.id.keypad_view);
        featuredList = (EndlessHListView) view.findViewById(R.id.featuredMessageList);
        loadProgressBar = (ProgressBar) view.findViewById(R.id.load_progress);
        voiceFrame = (RelativeLayout) view.findViewById(R.id.voice_frame);

        countText = (TextView) view.findViewById(R.id.count);
        cancelText = (TextView) view.findViewById(R.id.cancel_message);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_refresh);

        // Pull-to-refresh begins disabled; its spinner is still started and stopped through
        // ViewHelper while pages load.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.theme_color);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keypadView.setPager(getChildFragmentManager());
        hideLoading();

        ViewHelper.stopRefreshLater(refreshLayout);

        // The third argument reverses the layout, so adapter position 0 sits at the bottom, where
        // MessageLoadListener scrolls after a send.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        scrollListener = new EndlessScrollListener(linearLayoutManager);

        messageAdapter.setMessageClickListener(chatListener);
        messageRecyclerView.setLayoutManager(linearLayoutManager);
        messageRecyclerView.setAdapter(messageAdapter);
        messageRecyclerView.addOnScrollListener(scrollListener);

        // First loads pass an empty cursor and offset 0; results arrive later through the
        // listeners, not as return values.
        messageService.loadEarlierMessages("", pageSize, 0);
        messageService.loadLaterMessages("", pageSize, 0);

        keypadView.setCommentClickListener(commentListener);
        keypadView.setOnClickOnUploadButton(uploadClickListener);
        keypadView.setEnableEmojiBtn(true);
        keypadView.setEnableUploadBtn(true);
        keypadView.setEnableVoiceBtn(true);
        keypadView.setOnVoiceProcess(voiceListener);
        featuredAdapter.setLastItemListener(featuredLoadListener);

        // Both adapters share one AttachmentListener, so starting a clip from either list clears
        // the playing mark in both.
        featuredAdapter.setAttachmentListener(photoListener);
        messageAdapter.setAttachmentListener(photoListener);
        featuredList.setAdapter(featuredAdapter);
        featuredList.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the recording overlay with a fade and blanks the countdown so the next recording
     * shows no stale number.
     */
    final void hideVoiceFrame() {
        voiceFrame.setVisibility(View.GONE);
        voiceFrame.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
        countText.setText("");
    }


    /**
     * Started here and stopped in onStop in the same order, so events reach this fragment only
     * while it is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        messageService.start();
        messageSender.start();
        EventBusUtil.register(this);
        walletLoader.onSuccess();
    }

    @Override
    public void onStop() {
        super.onStop();
        messageService.stop();
        messageSender.stop();
        EventBusUtil.unregister(this);
        walletLoader.onFailure();
    }

    /**
     * Undoes onResume: stops both poll loops and any playing clip, and hides the keyboard as the
     * screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppUtils.hideKeyboard((Context) getActivity(), (View) messageRecyclerView);
        pollHandler.removeCallbacks(pollMessagesTask);
        countHandler.removeCallbacks(pollCountTask);
        audioPlayer.stopPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A voice clip still waiting to be sent has no screen left to send from.
        countHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        keypadView.refreshLoginState();
        // First poll fires after pollInterval + 5000 = 15000 ms; from then on each task reposts
        // itself every 10000 ms.
        pollHandler.postDelayed(pollMessagesTask, pollInterval + 5000);
        countHandler.postDelayed(pollCountTask, pollInterval + 5000);
        walletLoader.loadWalletProduct(1);
    }


    /**
     * Inserts a mention of the user carried by the event, with the same markers
     * ChatroomUserListener writes when a message is tapped.
     */
    public void onEventMainThread(MentionEvent mentionEvent) {
        keypadView.setText("@@@" + mentionEvent.getMention() + "## ");
    }

    public void onEventMainThread(EmojiName emojiName) {
        // An empty emoji value is dropped; otherwise it is sent as text and the progress bar stays
        // until MessageLoadListener reports success or error.
        if (!emojiName.getValue().isEmpty()) {
            messageSender.sendText(emojiName.getValue(), "");
            showLoading();
        }
    }

    /**
     * Posted by the activity's onBackPressed: a back press closes an open keypad panel first, and
     * only a press with no panel shown finishes the activity.
     */
    public void onEventMainThread(EmptyChatRoom emptyChatRoom) {
        if (keypadView.isPanelShown()) {
            keypadView.hidePanel();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees every result first; afterwards this method itself sends the picked URI
        // as a photo, but only for request codes 10, 69 or 1234 and only when the intent carries a
        // URI.
        ImagePicker.attachFragment(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (data.getData() != null) {
                if (requestCode == 10 || requestCode == 69 || requestCode == 1234) {

                    LogUtil.log("tester", "Intent data get = " + data.getData().toString());

                    messageSender.sendMedia("", UriPathResolver.getPathFromUri(getActivity(), data.getData()), StringConstants.MessageType.PHOTO.getValue());
                    showLoading();
                }
            }
        }
    }


    @Override
    public void onPhotoCancelled() {

    }

    @Override
    public void onPhotoSelected(Intent intent) {
        // The selection is ignored, with no progress shown, unless both the intent and its URI are
        // non-null.
        if (intent != null && intent.getData() != null) {
            LogUtil.log("tester", "Intent data get = " + intent.getData().toString());
            messageSender.sendMedia("", UriPathResolver.getPathFromUri(getActivity(), intent.getData()), StringConstants.MessageType.PHOTO.getValue());
            showLoading();
        }
    }


    /**
     * The isShown guards stop a repeated call from restarting the fade; sends and results are not
     * counted, so the first result hides the bar even while another send is pending.
     */
    final void showLoading() {
        if (!loadProgressBar.isShown()) {
            loadProgressBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            loadProgressBar.setVisibility(View.VISIBLE);
        }
    }

    final void hideLoading() {
        if (loadProgressBar.isShown()) {
            loadProgressBar.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            loadProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Pages more messages into the main list on scroll, offsetting each request by the items held:
     * with 30 items it asks for 15 starting at offset 30.
     */
    class EndlessScrollListener extends com.norrolor.personal.helper.EndlessScrollListener {

        public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
            super(linearLayoutManager);
        }

        @Override
        public void onLoadMore() {
            messageService.loadEarlierMessages("", pageSize, messageAdapter.getItemCount());
            ViewHelper.stopRefreshLater(refreshLayout);
        }

        /**
         * Called by MessageListListener once a load reports whether more remain, so the refresh
         * spinner stops along with it.
         */
        @Override
        public void finishLoading() {
            super.finishLoading();
            ViewHelper.stopRefreshing(refreshLayout);
        }
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
