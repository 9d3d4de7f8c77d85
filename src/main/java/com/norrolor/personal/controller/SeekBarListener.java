/*
 * Remembers the bar's latest progress and seeks the shared player there when the user lets go, but
 * only once buffering has reached 100 percent.
 */
package com.norrolor.personal.controller;

import android.util.Log;
import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * In milliseconds, since the bar's maximum is set from the track duration.
     */
    int progress = 0;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch (SeekBar seekBar) {
        Log.d("leston", String.valueOf(progress));
        if (MusicBackgroundService.bufferPercent == 100) {
            MusicBackgroundService.mediaPlayer.seekTo(progress);
        }
    }
}
