/*
 * Sends a finished voice clip after the delay set in VoiceRecordListener, first charging one from
 * the stored quantity: a saved 3 becomes 2.
 */
package com.norrolor.personal.chatroom;

import com.norrolor.android.gcm.StringConstants;
import com.norrolor.personal.usermodule.util.QuantityPrefs;

class VoiceDelayTask implements Runnable {

    final VoiceRecordListener listener;
    final String path;

    VoiceDelayTask(VoiceRecordListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void run() {
        QuantityPrefs.saveQuantity(listener.fragment.getActivity(), QuantityPrefs.loadQuantity(listener.fragment.getActivity()) - 1);
        listener.fragment.messageSender.sendMedia("", path, StringConstants.MessageType.AUDIO.getValue());
        // The voice callback is set on the keypad again after every send.
        listener.fragment.keypadView.setOnVoiceProcess(listener.fragment.voiceListener);
    }

}
