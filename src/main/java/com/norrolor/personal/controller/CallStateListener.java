/*
 * Pauses music through MusicBackgroundService.pauseForCall when the phone rings or a call goes off
 * hook. An idle state leaves playback as it is, so nothing resumes on its own after the call.
 */
package com.norrolor.personal.controller;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final MusicBackgroundService service;
    CallStateListener(MusicBackgroundService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch(state) {
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //Hooked Call
                MusicBackgroundService.pauseForCall();
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                //No Call
                break;
            // Ringing pauses too, so playback stops before the call is answered.
            case TelephonyManager.CALL_STATE_RINGING:
                MusicBackgroundService.pauseForCall();
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
