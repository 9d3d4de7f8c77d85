/*
 * Passes a long press on a bound row to the adapter's long-press listener, with the message at the
 * position captured when the row was bound.
 */
package com.norrolor.personal.chatroom.adapter;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {

    final MessageAdapter adapter;

    final int position;

    MessageLongClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;


    }

    public boolean onLongClick(View v) {

        if (this.adapter.longClickListener != null) {
            this.adapter.longClickListener.onMessageLongPress(this.adapter.messages.get(this.position));
            // 0 is HapticFeedbackConstants.LONG_PRESS.
            v.performHapticFeedback(0);
        }

        // Returns false even when a listener ran, so the long press is reported as not consumed.
        return false;
    }

}
