/*
 * Drives hold-to-record on the voice button. Pressing starts a fresh recording and the countdown,
 * and dragging above the cancel threshold marks the recording for cancelling. Releasing then
 * discards it, rejects it as too short, or reports its file path. It returns false, so touch
 * events are not consumed here.
 */
package com.norrolor.personal.comment.dialog;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class VoiceRecordTouchListener implements View.OnTouchListener {
    final CountDownTimer timer;
    final VoiceRecordHelper.VoiceRecordCallback callback;

    VoiceRecordTouchListener(CountDownTimer timer, VoiceRecordHelper.VoiceRecordCallback callback) {
        this.timer = timer;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Clears any previous recording file before a new one starts.
                VoiceRecordHelper.recorder.deleteRecording();
                VoiceRecordHelper.recorder.toggleRecording(true);

                if (timer != null) {
                    timer.cancel();
                }
                timer.start();
                break;
            case MotionEvent.ACTION_MOVE:
                // The threshold is a raw screen Y, so a smaller y means the finger is higher up
                // the screen.
                if (VoiceRecordHelper.cancelThresholdY > y) {
                    callback.onCancelStateChanged(true);
                    VoiceRecordHelper.slidingToCancel = true;
                } else {
                    callback.onCancelStateChanged(false);
                    VoiceRecordHelper.slidingToCancel = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (timer != null) {
                    timer.cancel();
                }
                Log.d("harlow", "mRecorder.isRecoding = " + VoiceRecordHelper.recorder.isRecording());
                // recordTimedOut covers the case where the timer has already stopped the recorder
                // at the time limit.
                if (VoiceRecordHelper.recorder.isRecording() || VoiceRecordHelper.recordTimedOut) {

                    if (VoiceRecordHelper.slidingToCancel) {
                        callback.onRecordStart();
                        VoiceRecordHelper.recorder.deleteRecording();
                        VoiceRecordHelper.slidingToCancel = false;
                    } else {
                        int MAXCount = 61;
                        int counter = VoiceRecordHelper.secondsRemaining;
                        int MINCount = 2;
                        // More than two seconds must have elapsed. For example, secondsRemaining
                        // 58 gives 3 and the recording is kept; 59 gives 2 and it is too short.
                        if (MAXCount - counter > MINCount) {
                            Log.d("harlow", "if (MAXCount - counter > MINCount)");
                            callback.onRecordFinished(VoiceRecordHelper.recorder.getRecordingPath());
                            VoiceRecordHelper.recordTimedOut = false;
                        } else {
                            callback.onRecordTooShort();
                            VoiceRecordHelper.recorder.toggleRecording(false);
                            VoiceRecordHelper.recorder.deleteRecording();
                        }
                    }
                    // Stops the recorder on every release path inside this branch.
                    VoiceRecordHelper.recorder.toggleRecording(false);
                }
                break;
        }
        return false;
    }
}
