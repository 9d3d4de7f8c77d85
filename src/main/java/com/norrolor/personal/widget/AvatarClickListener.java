/*
 * Click listener that holds the MessageItemView whose bindMessage attaches it to the avatar image.
 */
package com.norrolor.personal.widget;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {

	final MessageItemView owner;

	AvatarClickListener(MessageItemView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
