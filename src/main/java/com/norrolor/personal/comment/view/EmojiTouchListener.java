/*
 * Touch handler for the comment field that switches the box to its typing state when a finger
 * lifts.
 */
package com.norrolor.personal.comment.view;

import android.view.MotionEvent;
import android.view.View;

class EmojiTouchListener implements View.OnTouchListener {
    final EmojiCommentBox box;

    EmojiTouchListener(EmojiCommentBox box){

        this.box = box;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP) {
            box.setPanelVisible(true);

            if (box.buttonListener != null)
                box.buttonListener.onEmojiBoxTapped(box.editText);
        }
        // Returning false leaves the event to the EditText, so it still handles the touch itself.
        return false;
    }

}
