/*
 * Runs the chat screen. It shows a message list, a horizontal strip of featured messages, and an
 * input for text and, for some users, voice. With no "id" argument every load and send goes to
 * ChatApi; with one it goes to ForumApi for that conversation. Replies arrive in separate callback
 * classes that read and write this fragment's package-private fields (adapters, lists,
 * loadMoreHeader, pollHandler), so onCreateView must set those fields before any request is made.
 * Polling runs pollRunnable on pollHandler; NewerMessagesCallback and PollMessagesCallback re-post
 * it, and onPause removes it.
 */
package com.norrolor.personal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.adapter.ChatMessageAdapter;
import com.norrolor.personal.adapter.ChatMessageListAdapter;
import com.norrolor.personal.controller.ChatApi;
import com.norrolor.personal.controller.ForumApi;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.AudioPlayer;
import com.norrolor.personal.results.MentionEvents.MentionEvent;
import com.norrolor.personal.results.UploadEvents.UploadCompleteEvent;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;
import com.norrolor.personal.widget.CommentUserCompletionView;
import com.norrolor.personal.widget.EndlessHListView;
import com.norrolor.personal.widget.EndlessListView;
import com.norrolor.personal.widget.LoadMoreHeaderView;

import java.util.ArrayList;

public class CommentFragment2 extends PageTrackFragment {
   /**
    * Static, so one player is shared by every instance and outlives each fragment. onCreate and
    * onResume create it only when it is null; upload handling and onPause use it.
    */
   public static AudioPlayer audioPlayer;
   public static AudioPlayer getAudioPlayer() {
      return audioPlayer;
   }

   ImageButton submitButton;
   EndlessListView messageList;
   ChatMessageListAdapter messageAdapter;
   LoadMoreHeaderView loadMoreHeader;
   CommentUserCompletionView messageInput;

   EndlessHListView featuredList;

   ChatMessageAdapter featuredAdapter;

   private EndlessHListView.LoadMoreListener featuredLoadMoreListener = new LoadMoreListener5(this);

   int pendingCount;

   public void onEventMainThread(MentionEvent event) {
      messageInput.append("@@@" + event.getMention() + "## ");
      messageInput.replaceText("@@@" + event.getMention() + "##");
   }

   /**
    * On success the list is refreshed so the uploaded item can appear. The local recording is
    * deleted on both outcomes.
    */
   public void onEventMainThread(UploadCompleteEvent event) {
      Log.d("leston", "onEventMainThread(OnUploadComplete.UploadComplete ");
      if(event.isSuccess()){
         loadNewerMessages();
         audioPlayer.deleteRecording();
      }else{
         audioPlayer.deleteRecording();
      }

   }

   private View.OnClickListener submitClickListener = new SendClickListener3(this);
   /**
    * Null selects the main chat through ChatApi. A non-null value is the forum conversation id and
    * routes loads and sends through ForumApi.
    */
   public String conversationId;
   private AdapterView.OnItemLongClickListener itemLongClickListener = new CommentLongClickListener2(this);

   private final EndlessListView.LoadMoreListener loadMoreListener = new LoadMoreListener4(this);

   protected Handler pollHandler;
   protected Handler handler;
   /**
    * Each run requests newer messages and the next featured page. The reply callbacks schedule the
    * following run.
    */
   final Runnable pollRunnable = new RefreshRunnable2(this);

   ImageButton voiceButton;
   TextView voiceRecorderText;
   CountDownTimer countDownTimer;
   ProgressDialog progressDialog;
   private View.OnTouchListener voiceTouchListener = new VoiceRecordTouchListener	(this);

   /**
    * The arguments may carry "id" (the conversation) and "title" (the action bar title). Null
    * arguments leave the fragment in main-chat mode.
    */
   public static Fragment newInstance(Bundle arguments) {
      CommentFragment2 fragment = new CommentFragment2();
      if(arguments != null) {
         fragment.setArguments(arguments);
      }

      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A player left over from an earlier instance is reused rather than replaced.
      if(audioPlayer == null){
         audioPlayer = new AudioPlayer( );
      }
      handler = new Handler();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(AppResources.LayoutRes.fragment_comment, container, false);
      this.loadMoreHeader = new LoadMoreHeaderView(this.getActivity());
      this.loadMoreHeader.setLoadMoreListener(this.loadMoreListener);
      this.messageList = (EndlessListView)view.findViewById(AppResources.IdRes.listView1);
      this.messageList.addHeaderView(this.loadMoreHeader);

      this.featuredList = (EndlessHListView)view.findViewById(AppResources.IdRes.featuredMessageList);
      // The strip stays hidden until FeaturedMessagesCallback receives a non-empty page.
      featuredList.setVisibility(View.GONE);
      featuredList.setOnLoadMoreListener(featuredLoadMoreListener);
      featuredAdapter = new ChatMessageAdapter(getActivity(), new ArrayList<Message>(), null);
      featuredList.setAdapter(this.featuredAdapter);

      ArrayList messages = new ArrayList();
      this.messageAdapter = new ChatMessageListAdapter(this.getActivity(), messages, null);
      this.messageList.setAdapter(this.messageAdapter);
      // Bottom-of-list endless loading is switched off. Older pages come only from the header's
      // load-more listener, which calls loadOlderMessages.
      this.messageList.setHasMorePage(false);
      this.messageList.setOnLoadMoreListener((EndlessListView.LoadMoreListener)null);
      this.messageList.setOnItemLongClickListener(itemLongClickListener);

      voiceButton = (ImageButton)view.findViewById(AppResources.IdRes.voice_btn);
      voiceButton.setOnTouchListener(voiceTouchListener);
      voiceRecorderText = (TextView)view.findViewById(AppResources.IdRes.voice_recoder);

      this.messageInput = (CommentUserCompletionView)view.findViewById(AppResources.IdRes.message);
      this.messageInput.setOnEditorActionListener(new SendEditorActionListener(this));
      this.submitButton = (ImageButton)view.findViewById(AppResources.IdRes.submit);
      this.submitButton.setOnClickListener(this.submitClickListener);
      // "title" is read only when "id" is present; otherwise the action bar title is cleared.
      if(this.getArguments() != null && this.getArguments().containsKey("id")) {
         this.conversationId = this.getArguments().getString("id");
         ((AppCompatActivity)this.getActivity()).getSupportActionBar().setTitle(this.getArguments().getString("title"));
      } else {
         this.conversationId = null;
         ((AppCompatActivity)this.getActivity()).getSupportActionBar().setTitle("");
      }
      // The voice button is only shown in the main chat to logged-in users with role 2
      if(TokenPrefs.hasUserAccessToken(getActivity())) {
         // An empty conversationId counts as main chat here, while the load and send methods treat
         // only null that way.
         if(TextUtils.isEmpty(this.conversationId)) {
            if(UserCache.getUser(this.getActivity()).Role == AppUser.APP_ADMIN){
               voiceButton.setVisibility(View.VISIBLE);
            }else{
               voiceButton.setVisibility(View.GONE);
            }
         }else{
            voiceButton.setVisibility(View.GONE);
         }
      }else {
         voiceButton.setVisibility(View.GONE);
      }

      // The first page is requested at offset messageAdapter.getCount(), which is 0 because the
      // adapter was just created empty.
      this.loadOlderMessages();

      this.loadFeaturedMessages();
      this.pollHandler = new Handler();
      if(this.pollHandler != null) {
         this.pollHandler.postDelayed(this.pollRunnable, 10000);
      }

      return view;
   }
   /**
    * The timer runs 60000 ms with a tick every 1000 ms, giving about 60 ticks, and is kept in
    * countDownTimer.
    */
   final void startCountdown() {
      countDownTimer = new RecordCountdownTimer(this, 60000, 1000);
      countDownTimer.start();
   }
   /**
    * UploadRunnable runs 2000 ms later on a new Handler bound to the calling thread's Looper, not
    * immediately.
    */
   final void uploadFile() {
      Log.d("leston", "uploadFile");

      (new Handler()).postDelayed(new UploadRunnable(this), 2000);

   }

   /**
    * Sends the text together with the CreateDate of the last adapter item, or "" when the adapter
    * is empty. The reply goes to WallPostCallback in main chat or WallPostCallbackAlt in a forum.
    */
   void sendMessage(String text) {
      if(this.conversationId == null) {
         ChatApi.sendChatMessage(this.getActivity(), new WallPostCallback(this), this.messageAdapter != null && this.messageAdapter.getCount() != 0?this.messageAdapter.getMessage(this.messageAdapter.getCount() - 1).CreateDate:"", text);
      } else {
         ForumApi.postForumMessage(this.getActivity(), new WallPostCallbackAlt(this), this.messageAdapter != null && this.messageAdapter.getCount() != 0?this.messageAdapter.getMessage(this.messageAdapter.getCount() - 1).CreateDate:"", text, this.conversationId);
      }

      // The input is cleared as soon as the request is issued, without waiting for the reply.
      this.messageInput.setText("");
   }

   /**
    * Requests up to 50 messages at offset 0, passing the last adapter item's CreateDate as the
    * date (or "" for an empty list). Main-chat replies go to NewerMessagesCallback and forum
    * replies to PollMessagesCallback; both append and re-post pollRunnable.
    */
   final void loadNewerMessages() {
         // When offline no request is made, so no callback re-posts pollRunnable. Polling then
         // resumes only when onResume posts it again.
         if(AppUtils.isNetworkConnected(this.getActivity())) {
            String lastDate = "";
            if(this.messageAdapter != null && !this.messageAdapter.isEmpty()) {
               Message lastMessage = this.messageAdapter.getMessage(this.messageAdapter.getCount() - 1);
               lastDate = lastMessage.CreateDate;
            }

            // getActivity() is null once the fragment is detached, so the request is skipped then.
            if(this.getActivity() != null) {
               if(this.conversationId == null) {
                  ChatApi.getChatList(this.getActivity(), new NewerMessagesCallback(this), lastDate, 0, 50);
               } else {
                  ForumApi.getForumMessageList(this.getActivity(), new PollMessagesCallback(this), lastDate, 0, 50, this.conversationId);
               }
            }
         }
   }

   /**
    * Pages by offset: the offset is the number of messages already loaded and the page size is 50,
    * with an empty date. For example, after 50 messages the next call asks from offset 50.
    */
   final void loadOlderMessages() {
      if(this.conversationId == null) {
         ChatApi.getChatList(this.getActivity(), new OlderMessagesCallback(this), "", this.messageAdapter.getCount(), 50);
      } else {
         ForumApi.getForumMessageList(this.getActivity(), new MoreMessagesCallback(this), "", this.messageAdapter.getCount(), 50, this.conversationId);
      }
   }

   /**
    * Requests featured messages in pages of 5 at offset featuredAdapter.getCount(). In main chat,
    * FeaturedMessagesCallback keeps paging on only while full pages of 5 arrive.
    */
   final void loadFeaturedMessages() {
      if(this.conversationId == null) {
         ChatApi.getFeatureChatMessageList(this.getActivity(), new FeaturedMessagesCallback(this), "", featuredAdapter.getCount(), 5);
      } else {
         ForumApi.getFeatureForumMessageList(this.getActivity(), new LoadMessagesCallback2(this), "", featuredAdapter.getCount(), 5, this.conversationId);
      }
   }

   @Override
   public void onDestroy() {
      // Dismisses a dialog that is still showing so it is not left attached to a window that is
      // being torn down.
      if(this.progressDialog != null && this.progressDialog.isShowing()) {
         this.progressDialog.dismiss();
      }

      super.onDestroy();
   }

   final void showLoginDialog() {
      RegistrationLoginDialog.newInstance().show(this.getFragmentManager(), "login");
   }

   @Override
   public String getPageName() {
      // PageTrackFragment reports this name to analytics on resume and pause.
      return "ChatFragment";
   }

   @Override
   public void onPause() {
      // Stops playback and the proximity sensor before the screen leaves the foreground.
      audioPlayer.stopPlayback();
      audioPlayer.unregisterProximitySensor();

      de.greenrobot.event.EventBus.getDefault().unregister(this);
      // Cancels any queued poll so no request fires while paused; onResume queues one again.
      this.pollHandler.removeCallbacks(this.pollRunnable);
      super.onPause();
   }


   @Override
   public void onResume() {
      // The EventBus register here must stay balanced by the unregister in onPause. The poll is
      // scheduled 7000 ms out.
      if(audioPlayer == null){
         audioPlayer = new AudioPlayer( );
      }
      de.greenrobot.event.EventBus.getDefault().register(this);
      if(this.pollHandler != null) {
         this.pollHandler.postDelayed(this.pollRunnable, 7000);
      }

      super.onResume();
   }


   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }


}
