/*
 * Callback handed to the audio player for one row; on completion it restores that row's idle voice
 * icon.
 */
package com.norrolor.personal.widget;

import com.norrolor.callback.VoidCallback;

class PlaybackCallback implements VoidCallback {

	final MessageItemView owner;

	PlaybackCallback(MessageItemView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		owner.stopVoiceAnimation();
	}
}
