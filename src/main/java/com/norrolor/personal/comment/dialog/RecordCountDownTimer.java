/*
 * Counts down the voice recording window, writing the remaining seconds into VoiceRecordHelper and
 * stopping a still-running recording when time runs out.
 */
package com.norrolor.personal.comment.dialog;

import android.os.CountDownTimer;

final class RecordCountDownTimer extends CountDownTimer  {
    final VoiceRecordHelper.VoiceRecordCallback callback;

    RecordCountDownTimer(long millisInFuture, long countDownInterval, VoiceRecordHelper.VoiceRecordCallback callback) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // For example, 45300 ms left stores 45 and passes 44 to the callback.
        VoiceRecordHelper.secondsRemaining = (int) millisUntilFinished / 1000;
        callback.onCountdownTick(VoiceRecordHelper.secondsRemaining - 1);

    }

    @Override
    public void onFinish() {
        if (VoiceRecordHelper.recorder.isRecording()) {
            VoiceRecordHelper.recorder.toggleRecording(false);
            // Lets the later finger-up still treat the stopped recording as finished.
            VoiceRecordHelper.recordTimedOut = true;
            cancel();
        }
    }
}
