/*
 * A click listener attached to every message avatar. Its onClick body is empty, so a tap on the
 * avatar triggers nothing.
 */
package com.norrolor.personal.chatroom.message;

import android.view.View;

public class UserImageClickListener implements View.OnClickListener {


	final View view;

	public UserImageClickListener(View view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
	}

}
