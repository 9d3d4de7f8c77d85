/*
 * Starts voice playback for a message row. It resets the button of the row that played last, plays
 * the message's first attachment URL, starts this row's blinking icon and records this row as the
 * playing one. Playback completion is handled by the row's PlaybackCallback.
 */
package com.norrolor.personal.widget;

import android.view.View;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.AppResources.Drawable2;
import com.norrolor.personal.CommentFragment2;

class VoicePlayClickListener implements View.OnClickListener {

	final MessageItemView owner;
	final Message message;

	VoicePlayClickListener(MessageItemView owner, Message message) {
		super();
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View v) {

		// Static fields accessed through the instance, so the player and the playing button are
		// shared across all rows.
		if (owner.audioPlayer == null) {
			owner.audioPlayer = CommentFragment2.getAudioPlayer();
		}
		// Resets the earlier row before starting the new one, so only one button blinks at a time.
		if (owner.playingButton != null) {
			owner.playingButton.setImageResource(Drawable2.voice_icon_btn);
			owner.playingButton.setAnimation(null);
		}
		// stop animation after it is complete
		owner.audioPlayer.play(owner.getContext(), message.AttachmentList.get(0).Url,
				owner.playbackListener);
		owner.startVoiceAnimation();
		// Recorded after the animation starts, so the next play click resets this button.
		owner.playingButton = owner.voiceButton;
	}
}
