/*
 * Bridges keyboard events from the comment bar to its EmojiKeypadView.
 */
package com.norrolor.personal.comment.view;

import android.view.View;

class EmojiKeyboardListener implements EmojiCommentBox.EmojiViewListener {

    final EmojiKeypadView view;

    EmojiKeyboardListener(EmojiKeypadView view) {
        this.view = view;
    }

    @Override
    public void onKeyboardShown(boolean show) {
        // Hide the frame when the soft keyboard is shown
        if (show)
            view.frameBox.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHeight(int height) {
        if (height > view.minHeight) {
        }
    }
}
