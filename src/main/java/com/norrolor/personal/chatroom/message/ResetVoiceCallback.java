/*
 * Adapts VoidCallback completion to MessageFeaturedView.resetVoiceButton, which restores the voice
 * icon and stops its blink.
 */
package com.norrolor.personal.chatroom.message;

import com.norrolor.callback.VoidCallback;

class ResetVoiceCallback implements VoidCallback {


	final MessageFeaturedView view;

	ResetVoiceCallback(MessageFeaturedView view) {
		this.view = view;
	}

	@Override
	public void onComplete() {
		view.resetVoiceButton();
	}

}
