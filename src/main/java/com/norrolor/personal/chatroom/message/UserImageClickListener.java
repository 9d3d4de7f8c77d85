package com.norrolor.personal.chatroom.message;

import android.view.View;

class UserImageClickListener implements View.OnClickListener {


	final MessageFeaturedView view;

	UserImageClickListener(MessageFeaturedView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
	}

}
