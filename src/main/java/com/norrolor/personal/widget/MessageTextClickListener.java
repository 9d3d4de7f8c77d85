/*
 * Click listener for the message text; a click posts a MentionEvent with the sender's name to the
 * default EventBus. bindMessage attaches it only when UserModel is non-null.
 */
package com.norrolor.personal.widget;

import android.view.View;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.results.MentionEvents.MentionEvent;

import de.greenrobot.event.EventBus;

class MessageTextClickListener implements View.OnClickListener {

	final MessageItemView owner;
	final Message message;

	MessageTextClickListener(MessageItemView owner, Message message) {
		super();
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(new MentionEvent(message.UserModel.getName()));
	}
}
