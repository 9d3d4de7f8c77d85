/*
 * Starts the MediaPlayer once asynchronous preparation finishes, unless play has since installed a
 * different player; in that case the prepared one is released instead of started.
 */
package com.norrolor.personal.helper;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {

	final AudioPlayer audioPlayer;

	PreparedListener(AudioPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (audioPlayer.player != mp) {
			mp.release();
			return;
		}
		mp.start();
	}

}
