/*
 * Chat screen for a conversation with one other user, passed in the arguments as a serialized
 * AppUserMessaging under the key user. Messages load in blocks of 50 into a ChatBubbleAdapter,
 * with a header view that triggers more loading. A poll is posted ten seconds after the view is
 * created to fetch messages keyed on the last one shown. Sending, deleting and polling run in
 * small listener and callback classes that reach back into the package-private fields here.
 * Mention events are received only between onResume and onPause.
 */
package com.norrolor.personal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.adapter.ChatBubbleAdapter;
import com.norrolor.personal.results.MentionEvents.MentionEvent;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.controller.MessageController;
import com.norrolor.personal.widget.CommentUserCompletionView;
import com.norrolor.personal.widget.EndlessListView;
import com.norrolor.personal.widget.LoadMoreHeaderView;

import java.util.ArrayList;

public class OneOnOneMessageFragment extends PageTrackFragment {
	EndlessListView listView;
	ChatBubbleAdapter messageAdapter;
	LoadMoreHeaderView headerView;
	private ImageButton sendButton;
	CommentUserCompletionView commentInput;
	/**
	 * Shared by the send and delete flows; dismissed in onDestroy if still showing.
	 */
	ProgressDialog progressDialog;
	private AppUserMessaging otherUser;
	protected Handler handler;
	private final EndlessListView.LoadMoreListener loadMoreListener = new MessagesLoadMoreListener(this);
	/**
	 * Posted with a ten-second delay from onCreateView; each run calls loadLatestMessages.
	 */
	final Runnable pollTask = new PollRunnable(this);

	/**
	 * Sends the CreateDate of the last shown message, or an empty string when nothing is shown,
	 * along with the text; the input is cleared as soon as the request is made.
	 */
	void sendMessage(String content) {
		String messageId;
		if (messageAdapter != null && !messageAdapter.isEmpty()) {
			messageId = messageAdapter.getMessage(messageAdapter.getCount() - 1).CreateDate;
		} else {
			messageId = "";
		}
		MessageController.sendMessage(getActivity(), new SendMessageCallback(this), otherUser.AppUserId, messageId,
				content);
		commentInput.setText("");
	}

	/**
	 * The arguments must contain user, since onCreateView deserializes it without a check.
	 */
	public static Fragment newInstance(Bundle args) {
		Fragment fragment = new OneOnOneMessageFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		headerView = new LoadMoreHeaderView(getActivity());
		headerView.setLoadMoreListener(loadMoreListener);
		View view = inflater.inflate(AppResources.LayoutRes.fragment_on_one_one_message, container, false);
		otherUser = AppUserMessaging.deserialize(getArguments().getString("user"));
		listView = (EndlessListView) view.findViewById(AppResources.IdRes.listView1);
		// The header takes list position 0, which is why CommentLongClickListener subtracts one
		// from positions.
		listView.addHeaderView(headerView);
		ArrayList<Message> messages = new ArrayList<Message>();
		messageAdapter = new ChatBubbleAdapter(getActivity(), messages, otherUser);
		listView.setAdapter(messageAdapter);
		// The list's own paging is turned off; more messages come through the header view's
		// listener instead.
		listView.setHasMorePage(false);
		listView.setOnLoadMoreListener(null);
		listView.setOnItemLongClickListener(new CommentLongClickListener(this));
		commentInput = (CommentUserCompletionView) view.findViewById(AppResources.IdRes.message);
		sendButton = (ImageButton) view.findViewById(AppResources.IdRes.submit);
		sendButton.setOnClickListener(new SendClickListener2(this));
		// Loads the first block at offset 0, since the adapter was just created empty.
		loadMessages();
		// The handler must exist before the poll is posted; the delay is 10000 ms.
		handler = new Handler();
		if (handler != null) {
			handler.postDelayed(pollTask, 10000L);
		}
		return view;
	}

	final void loadLatestMessages() {
		// Skipped when offline. Sends the last message's CreateDate, or an empty string when there
		// is none, with offset 0 and a limit of 50, so the server is asked for up to 50 messages
		// keyed on that date.
		if (AppUtils.isNetworkConnected(getActivity())) {
			String createDate;
			if (messageAdapter != null && !messageAdapter.isEmpty()) {
				createDate = messageAdapter.getMessage(messageAdapter.getCount() - 1).CreateDate;
			} else {
				createDate = "";
			}

			MessageController.getConversation(getActivity(), new PollingMessageCallback(this), otherUser.AppUserId,
					createDate, 0, 50);
		}
	}

	final void loadMessages() {
		// The offset is the number of messages already shown: with 50 shown, the next call asks
		// for 50 more starting at offset 50.
		MessageController.getConversation(getActivity(), new MessageLoadCallback(this), otherUser.AppUserId, "",
				messageAdapter.getCount(), 50);
	}

	@Override
	public void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	final void showLoginDialog() {
		LoginFragment fragment = LoginFragment.newInstance(true);
		FragmentManager fm = getActivity().getSupportFragmentManager();
		fragment.show(fm, "login_dialog");
	}

	@Override
	public String getPageName() {
		return "MessageFragment";
	}

	public void onEventMainThread(MentionEvent event) {
		// Appends the mention as an @@@name## token followed by a space, then calls replaceText
		// with the same token without the space.
		commentInput.append("@@@" + event.getMention() + "## ");
		commentInput.replaceText("@@@" + event.getMention() + "##");
	}

	@Override
	public void onPause() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		// Pairs with unregister in onPause, so mention events arrive only while the fragment is
		// resumed.
		de.greenrobot.event.EventBus.getDefault().register(this);
		super.onResume();
	}
}
