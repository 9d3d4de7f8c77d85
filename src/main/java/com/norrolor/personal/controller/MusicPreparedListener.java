/*
 * Starts a prepared MediaPlayer only when it is still MusicBackgroundService's current
 * mediaPlayer. Any other prepared player is released instead.
 */
package com.norrolor.personal.controller;

import android.media.MediaPlayer;
import android.util.Log;

final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Set before the identity check, so the state reads Playing even when a superseded player
		// is released.
		MusicBackgroundService.state = MusicBackgroundService.PlayerState.Playing;
		// only the service's current player starts; stale players are released
		if (MusicBackgroundService.mediaPlayer.equals(mp)) {
			if (mp.isPlaying())
				mp.release();
			// Calling seekTo(0) right after start makes playback begin from the start.
			mp.start();
			mp.seekTo(0);
		} else {
			Log.d("jdoe", "media new player created dont play");
			mp.release();
		}
	}
}
