/*
 * Backs a chat list with a caller-owned list of Message objects sorted newest first, and draws
 * every row with a single MessageFeaturedView. Before binding, getView fills in a missing
 * UserModel from the partner or from UserCache. The adapter also tracks which voice message is
 * playing: startVoicePlaying marks one message by id, stopVoicePlaying unmarks it, and each call
 * refreshes the list. A one-shot flag set through setAwaitingLastItem makes getView report,
 * through OnLastItemShownListener, the first time the final row is drawn.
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
import com.norrolor.personal.chatroom.listener.AttachmentListener;
import com.norrolor.personal.chatroom.message.MessageFeaturedView;
import com.norrolor.personal.helper.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ChatMessageAdapter extends ArrayAdapter {
	ArrayList<Message> messages;
	AppUserMessaging userMessaging;
	/**
	 * One-shot flag: getView clears it as soon as the last row is drawn, so the listener fires
	 * once for each setAwaitingLastItem(true).
	 */
	private boolean awaitingLastItem = false;
	private OnLastItemShownListener lastItemListener;
	/**
	 * Id of the message marked as playing, or null when none is; it is matched against ChatId or
	 * MessageId.
	 */
	private String playingId = null;

	public interface OnLastItemShownListener {
		public void onLastItemShown();
	}

	/**
	 * Orders messages newest first: it returns 1 when object2 is later, so of 09:00 and 10:00 the
	 * 10:00 message comes first.
	 */
	class DescendingDateComparator implements Comparator<Message> {
		@Override
		public int compare(Message object1, Message object2) {
			return compareByDate(object1, object2);
		}

		public int compareByDate(Message object1, Message object2) {
			if (AppUtils.parseCalendar(object2.CreateDate).after(AppUtils.parseCalendar(object1.CreateDate))) return 1;
			if (AppUtils.parseCalendar(object2.CreateDate).before(AppUtils.parseCalendar(object1.CreateDate))) return -1;
			return 0;
		}
	}

	/**
	 * Handed to every row on each bind, so a listener set later reaches rows as they are redrawn.
	 */
	private AttachmentListener attachmentListener;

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

	public ChatMessageAdapter(Context context, ArrayList<Message> messages, AppUserMessaging userMessaging) {
		super(context, 0);
		this.messages = messages;
		this.userMessaging = userMessaging;
	}

	@Override
	public void clear() {
		messages.clear();
		super.clear();
	}

	public String getFirstCreateDate() {
		// Returns an empty string when there are no messages. After addMessages this is the newest
		// date, because the list is sorted newest first; addMessage appends without sorting, so
		// that may not hold after it.
		if (messages.isEmpty()) return "";
		return messages.get(0).getCreateDate();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	public void addMessage(Message message) {
		// Duplicates are skipped through Message.equals. The list is not resorted, and no change
		// is notified.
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

		// Resorting after the merge keeps the newest message at index 0.
		Collections.sort(messages, new DescendingDateComparator());

		notifyDataSetChanged();
	}

	public Message getMessage(int index) {
		return messages.get(index);
	}

	@Override
	// This is the backbone of the class, it handles the creation of single ListView row (chat bubble)
	public View getView(int position, View v, ViewGroup parent) {
		Message message = getMessage(position);
		MessageFeaturedView view = null;
		if (v == null) {
			// Only one view type is used, so any recycled view can be cast to MessageFeaturedView.
			view = new MessageFeaturedView(getContext());
		} else {
			view = (MessageFeaturedView) v;
		}
		if (userMessaging != null) {
			// The sender is the partner, so the partner record becomes the AppUser; FromAppUserId
			// must not be null here.
			if (message.UserModel == null && !message.IsMine && message.FromAppUserId.equals(userMessaging.AppUserId)) {
				message.UserModel = AppUser.deserialize(userMessaging.toString());
			}
			// if empty, then fill the user up
			else if (message.UserModel == null) {
				// Other messages still without a model take the user returned by UserCache.
				message.UserModel = UserCache.getUser(getContext());
			}
		}

		view.setMessage(message);

		view.setAttachmentListener(attachmentListener);
		// With 20 messages, position 19 is the last row. The flag is cleared before the listener
		// runs, so the listener fires once even if that row is drawn again.
		if (awaitingLastItem && getCount() == position + 1) {
			awaitingLastItem = false;
			if (lastItemListener != null) {
				lastItemListener.onLastItemShown();
			}
		}

		return view;
	}

	public void setAwaitingLastItem(boolean awaitingLastItem) {
		this.awaitingLastItem = awaitingLastItem;
	}

	public void setLastItemListener(OnLastItemShownListener listener) {
		lastItemListener = listener;
	}
	
	public void startVoicePlaying(String voiceId){
		
		// The id is stored even when no message matches, so stopVoicePlaying will still search for
		// it.
		playingId = voiceId;
		//this function find the target message and update its status
		for(int i=0; i< messages.size(); i++){
			// ChatId is used when present, and MessageId is checked only when ChatId is null. Only
			// the first match is marked, and other messages' flags are left as they are.
			if(messages.get(i).getChatId() != null){
				if( messages.get(i).getChatId().equals(voiceId) ){
					messages.get(i).setIsVoicePlaying(true);
					break;
				}
			}else if(messages.get(i).getMessageId() != null){
				if(messages.get(i).getMessageId().equals(voiceId) ){
					messages.get(i).setIsVoicePlaying(true);
					break;
				}
			}
		}
		
		// Redraws the rows so the playing state shows.
		notifyDataSetChanged();
	}
	public void stopVoicePlaying(){

		// When nothing is playing, the method only refreshes the list.
		if(playingId != null){
			//find the target and stop it
			for(int i=0; i< messages.size(); i++){
				if(messages.get(i).getChatId() != null){
					if( messages.get(i).getChatId().equals(playingId) ){
						messages.get(i).setIsVoicePlaying(false);
						// playingId is reset only when its message is found; if that message is no
						// longer in the list, the id stays set.
						playingId = null;
						break;
					}
				}else if(messages.get(i).getMessageId() != null){
					if(messages.get(i).getMessageId().equals(playingId) ){
						messages.get(i).setIsVoicePlaying(false);
						playingId = null;
						break;
					}
				}
			}
		}

		
		notifyDataSetChanged();
	}

	public void setAttachmentListener(AttachmentListener listener) {
		attachmentListener = listener;
	}
}
