/*
 * Handler callback behind SplashActivity.toastHandler that shows each message's obj as a short
 * toast over the activity; obj must be a String, or the cast throws ClassCastException. Returning
 * true marks the message as handled, so the Handler's own handleMessage is not called.
 */
package com.norrolor.personal;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastMessageCallback implements Handler.Callback {
    final SplashActivity activity;

    ToastMessageCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String messageString = (String) msg.obj;
        Toast.makeText(activity, messageString, Toast.LENGTH_SHORT).show();
        return true;
    }
}
