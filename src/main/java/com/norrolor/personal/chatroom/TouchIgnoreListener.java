/*
 * Returning false leaves each touch unconsumed, so the refresh layout's own touch handling still
 * runs after this listener is set.
 */
package com.norrolor.personal.chatroom;

import android.view.MotionEvent;
import android.view.View;

class TouchIgnoreListener implements View.OnTouchListener {

    final MessageListListener listener;

    TouchIgnoreListener(MessageListListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
