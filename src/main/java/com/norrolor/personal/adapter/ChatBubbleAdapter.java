/*
 * Backs a chat list with a caller-owned list of Message objects, kept oldest first, and draws each
 * one as one of two bubble views: one for the other party's messages and one for the user's own.
 * The ArrayAdapter add, getItem and remove overrides route to methods over that list, so items
 * live there rather than in ArrayAdapter's own storage. Before binding, getView fills in a missing
 * UserModel, from the conversation partner when the sender matches and from UserCache otherwise.
 * Only addMessages sorts and notifies; after addMessage or removeMessage the caller must call
 * notifyDataSetChanged.
 */
package com.norrolor.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.widget.OneOnOneMineMessageView;
import com.norrolor.personal.widget.OneOnOneMessageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ChatBubbleAdapter extends ArrayAdapter {
	/**
	 * The constructor keeps the caller's list itself, so changes made here are seen by whoever
	 * passed it in, and changes made there are seen here.
	 */
	ArrayList<Message> messages;
	/**
	 * Conversation partner; when it is null, getView leaves each message's UserModel as it is.
	 */
	AppUserMessaging userMessaging;

	/**
	 * Orders messages oldest first by parsed CreateDate: compare(10:00, 09:00) returns 1, so the
	 * 09:00 message sorts ahead. Equal times return 0, and Collections.sort is stable, so those
	 * messages keep their insertion order.
	 */
	class AscendingDateComparator implements Comparator<Message> {
		@Override
		public int compare(Message object1, Message object2) {
			return compareByDate(object1, object2);
		}

		public int compareByDate(Message object1, Message object2) {
			if (AppUtils.parseCalendar(object2.CreateDate).after(AppUtils.parseCalendar(object1.CreateDate))) return -1;
			if (AppUtils.parseCalendar(object2.CreateDate).before(AppUtils.parseCalendar(object1.CreateDate))) return 1;
			return 0;
		}
	}

	@Override
	public void add(Object object) {
		addMessage((Message) object);
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public void remove(Object object) {
		removeMessage((Message) object);
	}

	public ChatBubbleAdapter(Context context, ArrayList<Message> messages, AppUserMessaging userMessaging) {
		// Resource id 0 is passed because getView builds its own views and never inflates a
		// layout.
		super(context, 0);
		this.messages = messages;
		this.userMessaging = userMessaging;
	}

	@Override
	public void clear() {
		// Both lists are cleared, and the super call lets ArrayAdapter notify observers, which it
		// does by default.
		messages.clear();
		super.clear();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	public void addMessage(Message message) {
		// Duplicates are found through Message.equals with a linear scan. The message is appended
		// without sorting, and no change is notified.
		if (!messages.contains(message)) messages.add(message);
	}

	public void removeMessage(Message message) {
		if (messages.contains(message)) messages.remove(message);
	}

	public void addMessages(ArrayList<Message> newMessages) {
		for (Message message : newMessages) {
			if (!messages.contains(message)) {
				messages.add(message);
			}
		}

		// Sorting after the merge keeps the list oldest first whatever order the new messages
		// arrived in.
		Collections.sort(messages, new AscendingDateComparator());

		notifyDataSetChanged();
	}

	public Message getMessage(int index) {
		return messages.get(index);
	}

	@Override
	public int getViewTypeCount() {
		// Two types let ListView recycle own and other bubbles separately, so a recycled view
		// always matches the row's type.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		Message item = messages.get(position);
		// Returns 1 for the user's own messages and 0 for others; getView relies on exactly these
		// values.
		return item.IsMine ? 1 : 0;

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Message message = getMessage(position);
		OneOnOneMessageView view = null;
		if (v == null) {
			if (getItemViewType(position) == 0) view = new OneOnOneMessageView(getContext());
			else view = new OneOnOneMineMessageView(getContext());
		} else {
			view = (OneOnOneMessageView) v;
		}
		if (userMessaging != null) {
			// The sender is the partner, so the partner record is turned into an AppUser by
			// round-tripping it through its string form. FromAppUserId must not be null when this
			// condition is reached.
			if (message.UserModel == null && !message.IsMine && message.FromAppUserId.equals(userMessaging.AppUserId)) {
				message.UserModel = AppUser.deserialize(userMessaging.toString());
			}
			//if empty, then fill the user up 
			else if (message.UserModel == null) {
				// Any other message still without a model, including the user's own, gets whatever
				// UserCache returns. The model is stored on the message, so later binds skip this
				// once it is set.
				message.UserModel = UserCache.getUser(getContext());
			}
		}

		view.bind(message);
		return view;
	}
}
