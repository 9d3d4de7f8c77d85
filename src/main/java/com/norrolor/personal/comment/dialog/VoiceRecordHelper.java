/*
 * Sets up the hold-to-record voice button and keeps the recording state in static fields shared
 * with RecordCountDownTimer and VoiceRecordTouchListener. setupVoiceButton must run before any
 * touch, because it creates the recorder and the cancel threshold those classes read. A user with
 * no voice quota left, unless they are the app owner, gets a click that shows a purchase prompt
 * instead of recording.
 */
package com.norrolor.personal.comment.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.AudioPlayer;
import com.norrolor.personal.usermodule.util.QuantityPrefs;

public class VoiceRecordHelper {
    static AudioPlayer recorder;
    /**
     * Seconds left in the 61-second window; written on each timer tick and read on finger-up to
     * work out the recording length.
     */
    static int secondsRemaining = 61;
    private static int voiceQuota = 1;
    static int cancelThresholdY = 0;
    static boolean slidingToCancel = false;
    static boolean recordTimedOut = false;

    public static void setupVoiceButton(View blingVoiceBtn, final VoiceRecordCallback callback) {
        int height = AppUtils.getScreenHeight(MyApplication.getAppContext());
        // Moving the finger above this height (upper 18% of the screen) cancels the recording
        cancelThresholdY = height - (height / 100) * 18;
        voiceQuota = QuantityPrefs.loadQuantity(MyApplication.getAppContext());
        if (recorder == null) {
            recorder = new AudioPlayer();
        }
        if (recorder.isRecording()) {
            recorder.stopPlayback();
        }
        RecordCountDownTimer timer = new RecordCountDownTimer(61 * 1000, 1 * 1000,
                callback);
        // Only the app owner may record without remaining voice quota
        if (UserCache.getUser(MyApplication.getAppContext()).Role != GcmConstants.MemberRole.AppOwner.getValue() && voiceQuota <= 0) {
            // Clearing the other listener leaves only one behaviour when setup runs again after
            // the quota changes.
            blingVoiceBtn.setOnTouchListener(null);
            blingVoiceBtn.setOnClickListener(new InsufficientVoiceClickListener());
        } else {
            blingVoiceBtn.setOnClickListener(null);
            blingVoiceBtn.setOnTouchListener(new VoiceRecordTouchListener(
                    timer, callback));
        }

    }

    static void showInsufficientVoiceDialog(Context context) {
        new AlertDialog.Builder(context)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setMessage(AppResources.StringIds.voice_quantity_insufficient)
                .setCancelable(true)
                .setNegativeButton(AppResources.StringIds.purchase, new PurchaseClickListener(context))
                .setPositiveButton(AppResources.StringIds.cancel, null).create().show();
    }

    public interface VoiceRecordCallback {
        void onCancelStateChanged(boolean isCancelling);

        void onCountdownTick(int time);

        void onRecordStart();

        void onRecordFinished(String recordingPath);

        void onRecordTooShort();
    }
}
