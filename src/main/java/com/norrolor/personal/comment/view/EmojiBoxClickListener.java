/*
 * Shared click handler for an EmojiCommentBox's buttons, matched by view identity.
 */
package com.norrolor.personal.comment.view;

import android.view.View;

class EmojiBoxClickListener implements View.OnClickListener {

    final EmojiCommentBox box;

    EmojiBoxClickListener(EmojiCommentBox box) {
        this.box = box;
    }

    @Override
    public void onClick(View v) {

        if (box.editText == v) {

        } else if (box.emojiButton == v) {
            if (box.buttonListener != null)
                box.buttonListener.onEmojiClick(box.emojiButton);

            box.setPanelVisible(false);
        } else if (box.uploadButton == v) {
            if (box.buttonListener != null)
                box.buttonListener.onUploadClick(box.uploadButton);

            box.setPanelVisible(false);
        } else if (box.voiceButton == v) {
            if (box.buttonListener != null)
                box.buttonListener.onVoiceClick(box.voiceButton);
        }
    }
}
