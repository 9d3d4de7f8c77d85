/*
 * Click handler for the outgoing bubble of a message with an attachment. It keeps the first
 * attachment's type, URL and id from bind time, and on click calls onAudioClick for audio or
 * onPhotoClick for photos on the view's attachment listener; other types, or a missing listener,
 * do nothing.
 */
package com.norrolor.personal.chatroom.message;

import android.view.View;

import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.personalmodel.Message;

class SelfBubbleClickListener implements View.OnClickListener {

    final MessageView bubble;

    /**
     * Holds the id that MessageView chose, the ChatId or else the MessageId.
     */
    final String chatId;

    final int fileType;
    final String url;
    final Message message;

    SelfBubbleClickListener(MessageView bubble, int fileType, String url, String messageId, Message message) {


        this.bubble = bubble;

        this.fileType = fileType;
        this.url = url;

        this.chatId = messageId;

        this.message = message;
    }

    @Override
    public void onClick(View v) {

        if (GcmConstants.MediaType.isType(fileType, GcmConstants.MediaType.AUDIO)) {

            if (this.bubble.attachmentListener != null) {
                this.bubble.attachmentListener.onAudioClick(url, chatId);
            }

        } else if (GcmConstants.MediaType.isType(fileType, GcmConstants.MediaType.PHOTO)) {

            if (this.bubble.attachmentListener != null) {
                // The photo URL is read again from the message at click time instead of being
                // taken from url.
                this.bubble.attachmentListener.onPhotoClick(message.getAttachmentList().get(0).Url, chatId);
            }
        }
    }
}
