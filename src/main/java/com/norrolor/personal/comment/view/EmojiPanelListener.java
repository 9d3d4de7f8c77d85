/*
 * Resizes an EmojiKeypadView in answer to the comment box. The emoji button toggles the frame, a
 * tap on the field collapses it, and voice and upload taps are ignored.
 */
package com.norrolor.personal.comment.view;

import android.view.View;

import com.norrolor.personal.helper.AppUtils;

class EmojiPanelListener implements EmojiCommentBox.EmojiButtonListener {

    final EmojiKeypadView view;

    EmojiPanelListener(EmojiKeypadView view) {
        this.view = view;
    }

    @Override
    public void onVoiceClick(View clickedView) {
    }

    @Override
    public void onEmojiClick(View clickedView) {
        // Expanded, the frame gets panelHeight minus the converted minHeight, and the whole view
        // gets panelHeight; for example, a panelHeight of 540 with minHeight converting to 98
        // leaves 442 for the frame.
        if (view.frameBox.isShown()) {
            view.frameBox.setVisibility(View.GONE);
            view.frameBox.getLayoutParams().height = 0;
            view.getLayoutParams().height = AppUtils.toPixels(view.getContext(), view.minHeight);
        } else {
            view.frameBox.setVisibility(View.VISIBLE);
            view.frameBox.getLayoutParams().height = view.panelHeight - AppUtils.toPixels(view.getContext(), view.minHeight);
            view.getLayoutParams().height = view.panelHeight;
        }
    }

    @Override
    public void onUploadClick(View clickedView) {

    }

    @Override
    public void onEmojiBoxTapped(View clickedView) {
        view.frameBox.setVisibility(View.GONE);
        view.frameBox.getLayoutParams().height = 0;
        view.getLayoutParams().height = AppUtils.toPixels(view.getContext(), view.minHeight);
    }
}
