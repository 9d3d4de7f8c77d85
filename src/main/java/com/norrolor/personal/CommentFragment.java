package com.norrolor.personal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.adapter.ChatBubbleAdapter;
import com.norrolor.personal.controller.MessageController;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;
import com.norrolor.personal.widget.EndlessListView;
import com.norrolor.personal.widget.LoadMoreHeaderView;

import java.util.ArrayList;

/**
 * Private messages with the user passed under "user" (MessageActivity): older pages of 50 through
 * the header, a poll for newer messages every 10 s while resumed, send, and long-press removal.
 */
public class CommentFragment extends PageTrackFragment {
    EndlessListView listView;
    ChatBubbleAdapter commentAdapter;
    LoadMoreHeaderView headerView;
    EditText inputView;
    ProgressDialog progressDialog;
    Handler refreshHandler;
    final Runnable autoRefreshTask = new RefreshRunnable(this);
    private AppUserMessaging otherUser;

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new CommentFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        headerView = new LoadMoreHeaderView(getActivity());
        headerView.setLoadMoreListener(new LoadMoreListener2(this));
        View view = inflater.inflate(AppResources.LayoutRes.fragment_on_one_one_message, container, false);
        otherUser = AppUserMessaging.deserialize(getArguments().getString("user"));
        listView = (EndlessListView) view.findViewById(AppResources.IdRes.listView1);
        listView.addHeaderView(headerView);
        commentAdapter = new ChatBubbleAdapter(getActivity(), new ArrayList<Message>(), otherUser);
        listView.setAdapter(commentAdapter);
        listView.setHasMorePage(false);
        listView.setOnItemLongClickListener(new MessageLongClickListener(this));
        inputView = (EditText) view.findViewById(AppResources.IdRes.message);
        view.findViewById(AppResources.IdRes.submit).setOnClickListener(new SendClickListener(this));
        refreshHandler = new Handler();
        loadMessages();
        return view;
    }

    /**
     * The offset is the number of messages shown, so each call asks for the next 50.
     */
    final void loadMessages() {
        MessageController.getConversation(getActivity(), new LoadMessagesCallback(this), otherUser.AppUserId, "",
                commentAdapter.getCount(), 50);
    }

    /**
     * Asks for messages after the newest one shown; PollCallback schedules the next poll.
     */
    final void loadNewerMessages() {
        MessageController.getConversation(getActivity(), new PollCallback(this), otherUser.AppUserId,
                lastCreateDate(), 0, 50);
    }

    final void sendComment(String text) {
        progressDialog = ProgressDialog.show(getActivity(), "", getString(AppResources.StringIds.loading), false, true);
        MessageController.sendMessage(getActivity(), new SendCallback(this), otherUser.AppUserId, lastCreateDate(), text);
    }

    private String lastCreateDate() {
        if (commentAdapter != null && !commentAdapter.isEmpty()) {
            return commentAdapter.getMessage(commentAdapter.getCount() - 1).CreateDate;
        }
        return "";
    }

    final void showLoginDialog() {
        RegistrationLoginDialog.newInstance().show(getFragmentManager(), "login_dialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHandler.postDelayed(autoRefreshTask, 10000L);
    }

    @Override
    public void onPause() {
        refreshHandler.removeCallbacks(autoRefreshTask);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "MessageFragment";
    }
}
