/*
 * Runs a chat screen with the user read from the app cache. SearchPresenter loads pages of 30
 * messages into MessageListAdapter through MessageListCallback. DetailPresenter sends text and
 * emoji and handles removal through MessageLoadCallback. A header row offers further pages, and a
 * Handler repeats MessagePollTask every 10 seconds between onResume and onPause. The presenters
 * and the event bus are registered from onStart to onStop, and the helper listener classes read
 * the package-private fields directly.
 */
package com.norrolor.personal.personalmessage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.listener.conversation.ChatSyncListener;
import com.norrolor.melritix.listener.conversation.ConversationListener;
import com.norrolor.melritix.presenter.search.DetailPresenter;
import com.norrolor.melritix.presenter.search.SearchPresenter;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.chatroom.adapter.MessageListAdapter;
import com.norrolor.personal.comment.model.EmojiName;
import com.norrolor.personal.comment.view.CommentBoxView;
import com.norrolor.personal.helper.AppUtils;

import java.util.ArrayList;

public class PersonalMessageFragment extends PageTrackFragment{

	CommentBoxView commentBox;
	ListView listView;
	MessageListAdapter adapter;
	SearchPresenter messagePresenter;
	AppUser user;
	TextView loadMoreText;
	Handler handler;
	DetailPresenter sendPresenter;
    /**
     * Lets MessageListCallback scroll to the bottom only for the first loaded batch; nothing sets
     * it back to true.
     */
    boolean firstLoad = true;
	private ConversationListener messageCallback = new MessageLoadCallback(this);

	private AdapterView.OnItemLongClickListener itemLongClickListener = new MessageLongClickListener(this);
	private CommentBoxView.CommentClickListener commentClickListener = new CommentBoxListener(this);

	/**
	 * Package-private so that MessagePollTask reposts this same instance, which onPause can then
	 * remove.
	 */
	Runnable pollTask = new MessagePollTask(this);

	private View.OnClickListener loadMoreClickListener = new LoadMoreClickListener(this);
	private ChatSyncListener messageListCallback = new MessageListCallback(this);


	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		adapter = new MessageListAdapter(getActivity(), 0, new ArrayList());
		messagePresenter = new SearchPresenter(messageListCallback);
		user = AppUser.deserialize(AppContext.getInstance().getCache().get("app_user").toString());
		// Created on the thread that runs onCreate, the main thread, so poll runs execute there.
		handler = new Handler();
		sendPresenter = new DetailPresenter(messageCallback);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState){
		View view = inflater.inflate(AppResources.LayoutRes.fragment_pm, viewGroup, false);
		listView = (ListView) view.findViewById(AppResources.IdRes.listview);
		commentBox = (CommentBoxView) view.findViewById(AppResources.IdRes.emojiBox);
		View loadMore = View.inflate(getActivity(), AppResources.LayoutRes.simple_load_more_text, null);
		loadMoreText = (TextView) loadMore.findViewById(AppResources.IdRes.text);
		// Adding the header as non-selectable here keeps it ahead of setAdapter in onViewCreated.
		// It shifts every message one list position down.
		listView.addHeaderView(loadMore, null, false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);

		// Stays hidden until onHasMoreChanged reports more pages.
		loadMoreText.setVisibility(View.GONE);
		listView.setAdapter(adapter);
		messagePresenter.search(user.AppUserId, "", 30, adapter.getCount());
		loadMoreText.setOnClickListener(loadMoreClickListener);
		commentBox.setCommentClickListener(commentClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);

	}

	@Override
	public void onStart(){
		super.onStart();
		messagePresenter.register();
		sendPresenter.register();
		EventBusUtil.register(this);
	}

	@Override
	public void onPause(){
		super.onPause();
		// Stops the poll loop; onResume restarts it, so polling runs only while the fragment is
		// resumed.
		handler.removeCallbacks(pollTask);
		AppUtils.hideKeyboard((Context) getActivity(), (View) commentBox);
	}


	@Override
	public void onStop(){
		super.onStop();
		messagePresenter.unregister();
		sendPresenter.unregister();
		EventBusUtil.unregister(this);
	}

	public void onEventMainThread(EmojiName emoji){
		// Empty emoji values are ignored; any other value is sent like typed text, together with
		// the last create date.
		if(!emoji.getValue().isEmpty())
			sendPresenter.submitReport(user.AppUserId,emoji.getValue(),adapter.getLastCreateDate());
	}



	@Override
	public void onResume(){
		super.onResume();
		commentBox.refreshLoginState();
		// The first poll fires 10 seconds after resume, and MessagePollTask then reposts itself at
		// the same interval.
		handler.postDelayed(pollTask, 10000);

	}

	@Override
	public String getPageName(){
		return getClass().getSimpleName();
	}
}
