/*
 * Drives the voice-recording overlay from keypad recording events: ticks show it and update the
 * countdown, a too-short take shows a toast, and a finished take is queued for sending through
 * VoiceDelayTask.
 */
package com.norrolor.personal.chatroom;

import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.norrolor.personal.R;
import com.norrolor.personal.comment.dialog.VoiceRecordHelper;
import com.norrolor.personal.util.ToastUtil;

class VoiceRecordListener implements VoiceRecordHelper.VoiceRecordCallback {
    final ChatroomFragment fragment;

    VoiceRecordListener(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountdownTick(int secondsRemaining) {
        // A clip still playing is stopped on each tick so playback does not overlap the recording.
        if (fragment.audioPlayer.isPlaying()) {
            fragment.audioPlayer.stopPlayback();
        }
        Log.d("tester", "Count - " + String.valueOf(secondsRemaining));
        if (!fragment.voiceFrame.isShown()) {
            fragment.voiceFrame.setVisibility(View.VISIBLE);
            fragment.voiceFrame.setAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), android.R.anim.fade_in));
        }
        // The remaining seconds fill the R.string.timer format on every tick.
        fragment.countText.setText(String.format(fragment.getString(R.string.timer), secondsRemaining));
    }

    @Override
    public void onRecordTooShort() {
        ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.voice_error_time));
        fragment.hideVoiceFrame();
    }

    @Override
    public void onRecordFinished(String path) {
        // Sending waits 3500 ms in VoiceDelayTask, while progress shows at once and the overlay
        // closes now. The fragment's handler drops the task if the screen is destroyed first.
        fragment.countHandler.postDelayed(new VoiceDelayTask(this, path), 3500);
        fragment.showLoading();
        fragment.hideVoiceFrame();
    }

    @Override
    public void onRecordStart() {
        // Starting a new take closes any overlay left from the last one; the next tick shows it
        // again.
        fragment.hideVoiceFrame();
    }

    @Override
    public void onCancelStateChanged(boolean isCanceled) {
        // Text turns red while the gesture is in the cancel state and white otherwise.
        if (isCanceled)
            fragment.cancelText.setTextColor(fragment.getResources().getColor(android.R.color.holo_red_light));
        else
            fragment.cancelText.setTextColor(fragment.getResources().getColor(android.R.color.white));
    }


}
