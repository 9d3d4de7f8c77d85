/*
 * Backs a chat list with a caller-owned list of Message objects kept oldest first, drawn with
 * MessageItemView for others and MineMessageItemView for the user's own messages. Each message is
 * dated by CreateDate or, when that is empty, by CreatedDate, so messages carrying either field
 * sort together. Before binding, getView fills in a missing UserModel from the partner or from
 * UserCache. removeMessage and addMessages notify the list; addMessage does not.
 */
package com.norrolor.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.widget.MessageItemView;
import com.norrolor.personal.widget.MineMessageItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ChatMessageListAdapter extends ArrayAdapter {
	private ArrayList<Message> messages;
	private AppUserMessaging userMessaging;

	/**
	 * Sorts oldest first: returns -1 when object2 is later. Each message is dated by its own
	 * CreateDate, or by its CreatedDate when CreateDate is empty.
	 */
	class FallbackDateComparator implements Comparator<Message> {
		@Override
		public int compare(Message object1, Message object2) {
			return compareByDate(object1, object2);
		}

		/**
		 * Example: A has CreateDate 10:00, and B has an empty CreateDate and a CreatedDate of
		 * 09:00. compare(A, B) returns 1, so B goes first.
		 */
		public int compareByDate(Message object1, Message object2) {
			String date1 = dateOf(object1);
			String date2 = dateOf(object2);
			if (AppUtils.parseCalendar(date2).after(AppUtils.parseCalendar(date1))) return -1;
			if (AppUtils.parseCalendar(date2).before(AppUtils.parseCalendar(date1))) return 1;
			return 0;
		}

		private String dateOf(Message message) {
			// TextUtils.isEmpty treats null and the empty string alike, so either one falls back
			// to CreatedDate.
			return !TextUtils.isEmpty(message.CreateDate) ? message.CreateDate : message.CreatedDate;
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

	public ChatMessageListAdapter(Context context, ArrayList<Message> messages, AppUserMessaging userMessaging) {
		super(context, 0);
		this.messages = messages;
		this.userMessaging = userMessaging;
	}

	@Override
	public void clear() {
		messages.clear();
		super.clear();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	public void addMessage(Message message) {
		if (!messages.contains(message)) messages.add(message);
	}

	public void removeMessage(Message message) {
		if (messages.contains(message)) messages.remove(message);
		// Notifies even when the message was not in the list.
		notifyDataSetChanged();
	}

	public void addMessages(ArrayList<Message> newMessages) {
		// Sorts the caller's list in place before merging, so that list also ends up oldest first.
		Collections.sort(newMessages, new FallbackDateComparator());
		for (Message message : newMessages) {
			if (!messages.contains(message)) {
				messages.add(message);
			}
		}

		// Resorts the merged list, because new items are appended at its end.
		Collections.sort(messages, new FallbackDateComparator());

		notifyDataSetChanged();
	}

	public Message getMessage(int index) {
		return messages.get(index);
	}

	@Override
	public int getViewTypeCount() {
		// Two types keep recycled views matched to own and other rows.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		Message item = messages.get(position);
		// Returns 1 for the user's own messages and 0 for others; getView picks the view class
		// from these values.
		return item.IsMine ? 1 : 0;

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Message message = getMessage(position);
		MessageItemView view = null;
		if (v == null) {
			if (getItemViewType(position) == 0) view = new MessageItemView(getContext());
			else view = new MineMessageItemView(getContext());
		} else {
			// Because there are two view types, a recycled view already matches the row.
			// MineMessageItemView is assigned to a MessageItemView variable, so it is a subtype,
			// and the cast holds for both.
			view = (MessageItemView) v;
		}
		if (userMessaging != null) {
			// The sender is the partner, so the partner record becomes the AppUser; FromAppUserId
			// must not be null here.
			if (message.UserModel == null && !message.IsMine && message.FromAppUserId.equals(userMessaging.AppUserId)) {
				message.UserModel = AppUser.deserialize(userMessaging.toString());
			}
			//if empty, then fill the user up 
			else if (message.UserModel == null) {
				// Other messages still without a model take the user returned by UserCache.
				message.UserModel = UserCache.getUser(getContext());
			}
		}

		view.bindMessage(message);
		return view;
	}
}
