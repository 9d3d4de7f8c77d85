/*
 * Counts down a voice recording for CommentFragment2 and shows the seconds left in
 * voiceRecorderText. It also stores those seconds in pendingCount, which VoiceRecordTouchListener
 * reads to work out how long the recording ran. When the timer finishes, it uploads the recording
 * if it is still active, stops recording and cancels the fragment's timer.
 */
package com.norrolor.personal;

import android.os.CountDownTimer;

import com.norrolor.personal.AppResources.StringIds;

class RecordCountdownTimer extends CountDownTimer {
    final CommentFragment2 fragment;

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates toward zero; for example, 4999 ms left shows as 4 seconds.
        long seconds = millisUntilFinished / 1000L;

        fragment.pendingCount = (int) seconds;
        String str = String.format(fragment.getActivity().getString(StringIds.timer), seconds);
        fragment.voiceRecorderText.setText(str);
    }

    RecordCountdownTimer(CommentFragment2 fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.voiceRecorderText.setText(fragment.getActivity().getString(StringIds.finish));
        // The upload check comes before toggleRecording(false), so it runs only if the recorder
        // was still active when time ran out.
        if (CommentFragment2.audioPlayer.isRecording()) {
            fragment.uploadFile();
        }
        CommentFragment2.audioPlayer.toggleRecording(false);
        fragment.countDownTimer.cancel();
    }
}
