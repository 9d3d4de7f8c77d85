/*
 * Relays MediaPlayer buffering progress to MusicBackgroundService. It pushes the player's position
 * and duration to the playback listener and records the latest percentage in the service's static
 * state.
 */
package com.norrolor.personal.controller;

import android.media.MediaPlayer;
import android.util.Log;

final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    BufferingUpdateListener() {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.d("kwlow", "media OnBufferingUpdateListener " + percent);
        if (MusicBackgroundService.playbackListener != null) {
            // Below 100 percent the bar is shown as indeterminate. At exactly 100 it becomes a
            // determinate bar at the current position.
            if (percent != 100) {
                MusicBackgroundService.playbackListener.updateProgress(true, MusicBackgroundService.mediaPlayer.getCurrentPosition(), MusicBackgroundService.mediaPlayer.getDuration());
            } else {
                MusicBackgroundService.playbackListener.updateProgress(false, MusicBackgroundService.mediaPlayer.getCurrentPosition(), MusicBackgroundService.mediaPlayer.getDuration());
            }
        }

        // Stored even when no listener is set, because SeekBarListener only seeks once this reads
        // 100.
        MusicBackgroundService.bufferPercent = percent;
    }
}
