/*
 * Feeds conversation entries into a list, reusing or creating a MessageItemView per row and
 * binding the entry at that position; markRead zeroes an entry's unread total and redraws the
 * list, so that row's dot hides.
 */
package com.norrolor.personal.personalmessage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.personal.personalmessage.view.MessageItemView;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<AppUserMessaging> {
	public MessageAdapter(Context context, int resource, List<AppUserMessaging> objects) {
		super(context, resource, objects);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is just rebound; only a missing row builds a new MessageItemView.
		if (convertView == null) {
			convertView = new MessageItemView(getContext());
		}
		((MessageItemView) convertView).bind(getItem(position));
		return convertView;
	}
	
	public void markRead(int position) {
		AppUserMessaging messaging = getItem(position);
		messaging.TotalUnread = 0;
		notifyDataSetChanged();
	}
}
