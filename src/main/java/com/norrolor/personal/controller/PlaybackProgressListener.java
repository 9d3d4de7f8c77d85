/*
 * Reflects MusicBackgroundService playback onto one seek bar and play/pause button. Progress calls
 * switch the bar between indeterminate and a determinate position. Duration calls reset its range
 * and attach the shared seek listener, and play-state calls swap the button icon.
 */
package com.norrolor.personal.controller;

import android.util.Log;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.norrolor.personal.AppResources;

final class PlaybackProgressListener implements MusicBackgroundService.PlaybackListener {

    final SeekBar seekBar;
    final ImageButton button;

    PlaybackProgressListener(SeekBar seekBar, ImageButton button) {
        this.seekBar = seekBar;
        this.button = button;
    }

    @Override
    public void updateProgress(boolean indeterminate, int progress, int total) {
        Log.d("kwlow", "media update progress "+progress);
        // When indeterminate, progress and total are ignored and the bar keeps its old range.
        if (indeterminate) {
            seekBar.setIndeterminate(true);
        } else {
            seekBar.setIndeterminate(false);
            seekBar.setMax(total);
            seekBar.setProgress(progress);
        }
    }

    @Override
    public void setDuration(int value) {
        Log.d("kwlow", "media set Duration "+value);
        seekBar.setMax(0);
        seekBar.setMax(value);
        seekBar.setOnSeekBarChangeListener(MusicBackgroundService.seekListener);
    }

    @Override
    public void setControllerPlaying(boolean value) {
        Log.d("kwlow", "media update controller "+value);

        if (value) {
            // Icons are loaded through the service's static context, so that context must be set
            // before this runs.
            button.setImageDrawable(MusicBackgroundService.context.getResources().getDrawable(AppResources.Drawable2.btn_pause));
        } else {
            button.setImageDrawable(MusicBackgroundService.context.getResources().getDrawable(AppResources.Drawable2.btn_play));
        }
    }
}
