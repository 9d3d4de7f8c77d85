/*
 * Implements press-and-hold voice recording. Action 0 (ACTION_DOWN) checks for a user token, swaps
 * the text input for the recorder label, then starts recording and a fresh countdown. Action 1
 * (ACTION_UP) restores the input and stops the countdown. It then uploads the recording if it ran
 * more than 2 seconds, and otherwise shows an error and deletes it. Returning false leaves the
 * event unconsumed.
 */
package com.norrolor.personal;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources.StringIds;
import com.norrolor.personal.helper.AppUtils;

class VoiceRecordTouchListener implements View.OnTouchListener {
    final CommentFragment2 fragment;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                if (!TokenPrefs.hasUserAccessToken(fragment.getActivity())) {
                    fragment.showLoginDialog();
                } else {
                    AppUtils.hideKeyboard(fragment.getActivity(), fragment.messageInput);
                    fragment.messageInput.setVisibility(View.GONE);
                    fragment.voiceRecorderText.setVisibility(View.VISIBLE);
                    CommentFragment2.audioPlayer.toggleRecording(true);
                    // The earlier timer is cancelled before startCountdown so that an old
                    // countdown cannot keep writing pendingCount and the label.
                    if (fragment.countDownTimer != null) {
                        fragment.countDownTimer.cancel();
                    }
                    fragment.startCountdown();
                }
                break;
            case 1:
                fragment.messageInput.setVisibility(View.VISIBLE);
                fragment.voiceRecorderText.setVisibility(View.GONE);
                if (fragment.countDownTimer != null) {
                    fragment.countDownTimer.cancel();
                }
                if (CommentFragment2.audioPlayer.isRecording()) {
                    // Elapsed seconds are 60 minus pendingCount: pendingCount 57 gives 3 seconds,
                    // which uploads, while 58 gives 2 seconds, which is rejected.
                    if (60 - fragment.pendingCount > 2) {
                        fragment.uploadFile();
                    } else {
                        // 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(fragment.getActivity(), fragment.getString(StringIds.voice_error_time), 0).show();
                        CommentFragment2.audioPlayer.toggleRecording(false);
                        CommentFragment2.audioPlayer.deleteRecording();
                    }
                }
                // This runs on every release, even when no recording was started or the
                // short-recording branch already stopped it.
                CommentFragment2.audioPlayer.toggleRecording(false);
                break;
        }
        return false;
    }

    VoiceRecordTouchListener(CommentFragment2 fragment) {
        this.fragment = fragment;
    }
}
