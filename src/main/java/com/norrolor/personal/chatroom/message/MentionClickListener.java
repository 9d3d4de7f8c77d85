/*
 * Posts a mention event carrying the message author's name to the default EventBus when the
 * author's name is tapped.
 */
package com.norrolor.personal.chatroom.message;

import android.view.View;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.results.MentionEvents;

class MentionClickListener implements View.OnClickListener {


	final MessageFeaturedView view;
	final Message message;

	MentionClickListener(MessageFeaturedView view, Message message) {
		this.view = view;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// setMessage attaches this listener only when UserModel is non-null, so this name lookup
		// has a user to read.
		EventBus.getDefault().post(new MentionEvents.MentionEvent(message.UserModel.getName()));
	}

}
