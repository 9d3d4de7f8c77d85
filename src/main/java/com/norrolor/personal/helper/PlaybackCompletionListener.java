/*
 * Ends playback for AudioPlayer when its current MediaPlayer completes. It notifies the playback
 * callback, releases the Wi-Fi lock and the player, clears the field and unregisters the sensor
 * listener.
 */
package com.norrolor.personal.helper;

import android.media.MediaPlayer;
import android.util.Log;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioPlayer audioPlayer;

	PlaybackCompletionListener(AudioPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d("harlow", "mPlayer : release & null");
		// Only the current player is torn down; a completion from any other instance changes
		// nothing.
		if (audioPlayer.player.equals(mp)) {
			if (audioPlayer.playbackListener != null) {
				audioPlayer.playbackListener.onComplete();
			}
			if (audioPlayer.wifiLock.isHeld()) {
				audioPlayer.wifiLock.release();
			}
			audioPlayer.player.release();
			audioPlayer.player = null;
			audioPlayer.unregisterProximitySensor();
		}
	}

}
